/*
 * Checks two things that app start-up leaves in place for later screens: the downloader's
 * component holder carries an SQLite-backed cache, and the maintenance screen's header uses the
 * Muli variable font.
 */
package launch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.http.cache.SqliteCache;
import com.http.registry.ComponentHolder;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAppMaintenanceDetailsPageAbayaKaylee;
import full_screen.videostatus.king.status.saver.R;
import start.Host;

/** What the Application's onCreate sets up for the rest of the app: the downloader's cache and the font. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    @Test
    public void onCreateInstallsDownloaderAndFont() throws Exception {
        // No activity has been built at this point, so the cache must already come from the
        // Application's start-up alone.
        assertTrue(ComponentHolder.getInstance().cache instanceof SqliteCache);
        Activity screen = Robolectric.buildActivity(ActivityAppMaintenanceDetailsPageAbayaKaylee.class).setup().get();
        TextView header = screen.findViewById(R.id.txtHeader);
        // assertSame compares instances, so this passes only if the header's typeface is the same
        // object the loader returns for that asset path.
        assertSame(TypefaceUtils.load(screen.getAssets(), "fonts/Muli-VariableFont_wght.ttf"), header.getTypeface());
    }
}
