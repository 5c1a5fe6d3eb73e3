/*
 * Checks the dashboard's third tab, which lists media files from the saved folder in external
 * storage. Each test first runs the splash through Host.splash, so the dashboard opens after the
 * app's start-up requests. Files are placed with the Storage helpers, and permission is granted
 * through Storage.grant. Taps are checked through the intents they start. Files added after the
 * first scan are not listed when the tab is shown again, but they appear after "Tap to retry".
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.R;
import start.Host;

/** The dashboard's Downloaded tab (VideoStatusFragment + MediaGridAdapter) over MixVideos/saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DownloadedTabTest {

    @Before
    public void setUp() throws Exception {
        // Launches the app, waits up to 20 s of app time for the start screen to be started, and
        // asserts that it was.
        Host.splash();
    }

    /** The tab's page after tapping the Downloaded tab. */
    private static View tab(ActivityMainDashArianna a) throws Exception {
        // Tab 3 corresponds to pager item 2, counted from zero.
        a.findViewById(R.id.linearTab3).performClick();
        Host.pump(500);
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** mp4, jpg/jpeg and gif are listed (other files left out); a tap opens or plays, share sends the file; scanned once. */
    @Test
    public void listsOpensAndShares() throws Exception {
        long t = System.currentTimeMillis();
        Map<Uri, String> expected = new HashMap<>();
        // "clip.old.mp4" checks that the type follows the last extension, and "b.JPEG" checks that
        // case is ignored.
        expected.put(Storage.uri(Storage.place(Storage.SAVED, "clip.old.mp4", 10, 1, t)), "video/*");
        expected.put(Storage.uri(Storage.place(Storage.SAVED, "a.jpg", 10, 1, t)), "image/*");
        expected.put(Storage.uri(Storage.place(Storage.SAVED, "b.JPEG", 10, 1, t)), "image/*");
        expected.put(Storage.uri(Storage.place(Storage.SAVED, "c.gif", 10, 1, t)), "image/*");
        // Neither a .txt file nor a name without an extension may be listed, which leaves 4 rows.
        Storage.place(Storage.SAVED, "notes.txt", 10, 1, t);
        Storage.place(Storage.SAVED, "README", 10, 1, t);
        // Granted before the dashboard opens so the tab can read the folder at once.
        Storage.grant();
        ActivityMainDashArianna a = Storage.dashboard();
        RecyclerView list = tab(a).findViewById(R.id.mediarecycelrview);
        assertEquals(4, list.getAdapter().getItemCount());

        Map<Uri, String> opened = new HashMap<>();
        int videoBadges = 0, gifLabels = 0;
        // Results go into a map keyed by URI, so the test does not depend on the rows' sort order.
        for (int i = 0; i < 4; i++) {
            View row = Storage.row(list, i);
            row.performClick();
            Intent view = Host.started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            opened.put(view.getData(), view.getType());
            videoBadges += row.findViewById(R.id.imgVideo).getVisibility() == View.VISIBLE ? 1 : 0;
            gifLabels += row.findViewById(R.id.txtGif).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Equal maps mean each listed file was opened once, with the type its extension calls for.
        assertEquals(expected, opened);
        // Only the mp4 row shows the video badge, and only the gif row shows the gif label.
        assertEquals(1, videoBadges);
        assertEquals(1, gifLabels);

        // Row 0 is opened first only to learn its URI, since the share must send that same file.
        Storage.row(list, 0).performClick();
        Uri first = Host.started().getData();
        Storage.row(list, 0).findViewById(R.id.imgShare).performClick();
        Intent chooser = Host.started();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(a.getString(R.string.appsharelink), send.getStringExtra(Intent.EXTRA_TEXT));

        // Shown again, the tab does not ask or scan again.
        Storage.place(Storage.SAVED, "d.jpg", 10, 1, t);
        a.findViewById(R.id.linearTab1).performClick();
        Host.pump(300);
        tab(a);
        // Still 4, although d.jpg now exists in the folder.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Denied: the toast and nothing listed; granted with an empty folder: the folder is made and "No Status Found !" shows; "Tap to retry" lists files added since. */
    @Test
    public void deniedThenEmptyThenRetry() throws Exception {
        // Without the grant, the toast shows, the folder is not created and the error view stays
        // hidden.
        View page = tab(Storage.dashboard());
        assertEquals("Storage permission denied !", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), Storage.SAVED);
        assertFalse(saved.exists());
        assertEquals(View.GONE, page.findViewById(R.id.relative_error).getVisibility());

        Storage.grant();
        page = tab(Storage.dashboard());
        // With permission, the tab creates the missing folder and then shows the empty message.
        assertTrue(saved.isDirectory());
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_error).getVisibility());
        assertEquals("No Status Found !", ((TextView) page.findViewById(R.id.txtHeadetText)).getText().toString());
        RecyclerView list = page.findViewById(R.id.mediarecycelrview);
        assertEquals(0, list.getAdapter().getItemCount());

        Storage.place(Storage.SAVED, "a.jpg", 10, 1, System.currentTimeMillis());
        Storage.place(Storage.SAVED, "b.mp4", 10, 1, System.currentTimeMillis());
        page.findViewById(R.id.txtTapToRetry).performClick();
        Host.pump(300);
        assertEquals(View.GONE, page.findViewById(R.id.relative_error).getVisibility());
        // getChildCount counts the rows laid out in the RecyclerView, so both new files are on
        // screen after the rescan.
        assertEquals(2, list.getChildCount());
    }
}
