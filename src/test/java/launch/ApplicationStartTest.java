package launch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.http.cache.Cache;
import com.http.cache.CacheEntry;
import com.http.cache.SqliteCache;
import com.http.registry.ComponentHolder;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAppMaintenanceDetailsPageAbayaKaylee;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;
import start.Host;

/** Issue 8 job 1: what the Application's onCreate sets up for the rest of the app. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    @Test
    public void onCreateInstallsDownloaderFontAndBus() throws Exception {
        assertSame(Host.app(), ZnkBigVideosEllaAlbertClara.getInstance());
        assertNotNull(ZnkBigVideosEllaAlbertClara.getCache());
        assertTrue(ComponentHolder.getInstance().cache instanceof SqliteCache);
        Activity screen = Robolectric.buildActivity(ActivityAppMaintenanceDetailsPageAbayaKaylee.class).setup().get();
        TextView header = screen.findViewById(R.id.txtHeader);
        assertSame(TypefaceUtils.load(screen.getAssets(), "fonts/Muli-VariableFont_wght.ttf"), header.getTypeface());
    }

    @Test
    public void startCleansDownloadRecordsOlderThanThirtyDays() throws Exception {
        Cache cache = ComponentHolder.getInstance().cache;
        File dir = Host.app().getFilesDir();
        long day = TimeUnit.DAYS.toMillis(1);
        CacheEntry old = new CacheEntry(1, "http://localhost/a.mp4", dir.getPath(), "a.mp4", 10, System.currentTimeMillis() - 31 * day);
        CacheEntry recent = new CacheEntry(2, "http://localhost/b.mp4", dir.getPath(), "b.mp4", 10, System.currentTimeMillis() - 29 * day);
        cache.putEntry(old);
        cache.putEntry(recent);
        assertTrue(old.tempFile().createNewFile() && recent.tempFile().createNewFile());

        Host.app().onCreate();
        Cache restarted = ComponentHolder.getInstance().cache;
        for (int i = 0; i < 100 && restarted.getEntry(1) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(restarted.getEntry(1));
        assertTrue(!old.tempFile().exists() && recent.tempFile().exists());
        assertNotNull(restarted.getEntry(2));
    }
}
