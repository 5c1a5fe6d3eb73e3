/*
 * Checks how the player screen pages through the feed: it appends the next backend page as the
 * user nears the end, stops quietly at an empty page, and shows the error view with tap-to-retry
 * when offline or when a category has no data. Connectivity is switched through the shadowed
 * ConnectivityManager. Host.Rows follows the adapter's notifications, so an insert that names a
 * position outside the list fails the test.
 */
package player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import java.util.ArrayList;
import model.extra.FeedResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PlayerLoadTest {
    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /**
     * Both overloads only narrow findViewById to TextView, one on the activity and one on a page
     * row.
     */
    private static TextView text(MainVideoPlayerAubreeJulia a, int id) {
        return a.findViewById(id);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** Reaching the second-to-last page loads the next page of the feed and appends it. */
    @Test
    public void nextPagesAppendUntilTheEnd() throws Exception {
        // Fetched up front so the expected first entries of pages 1 and 2 are known.
        ArrayList<FeedResponse.FeedEntry> p1 = Feed.page(1), p2 = Feed.page(2);
        // Position 8 is the second-to-last of page 0's 10 entries, so opening there already asks
        // for page 1.
        MainVideoPlayerAubreeJulia a = Feed.open(Feed.intent(Feed.page(0), 8, 0));
        // Registered before the load so every insert notification is checked against the row
        // count.
        Host.Rows rows = new Host.Rows(Feed.pager(a).getAdapter());
        Host.pump(1000);
        // 10 entries from page 0 plus 10 from page 1.
        assertEquals(20, Feed.pager(a).getAdapter().getItemCount());
        Feed.pageTo(a, 10);
        // Position 10 is the first entry of page 1; the count is shown with a " view" suffix.
        assertEquals(p1.get(0).viewCount + " view", text(Feed.row(a, 10), R.id.txtViewd).getText().toString());
        Feed.pageTo(a, 18);
        // Position 18 is the second-to-last of 20, so page 2's 4 entries are appended, making 24.
        assertEquals(24, Feed.pager(a).getAdapter().getItemCount());
        Feed.pageTo(a, 20);
        assertEquals(p2.get(0).viewCount + " view", text(Feed.row(a, 20), R.id.txtViewd).getText().toString());
        // Page 3 is empty: the end of the feed shows no error.
        Feed.pageTo(a, 22);
        assertEquals(24, Feed.pager(a).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.relative_error).getVisibility());
        // Null means each insert named a position within the list as it was then, and the final
        // count matches the adapter.
        assertNull(rows.fault());
    }

    @Test
    public void errorViewAndRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, reaching the end of the list loads nothing and says so.
        MainVideoPlayerAubreeJulia a = Feed.open(Feed.intent(Feed.page(0), 8, 0));
        Host.pump(1000);
        // Offline, the load-more from position 8 only shows the message, and the count stays at
        // 10.
        assertTrue(Host.texts(a).contains("No Internet Connection"));
        assertEquals(10, Feed.pager(a).getAdapter().getItemCount());

        // A category without entries: its first page has no data.
        shadowOf(cm).setActiveNetworkInfo(online);
        a = Feed.open(Feed.intent(new ArrayList<FeedResponse.FeedEntry>(), 0, 0).putExtra("cat_id", 3));
        View error = a.findViewById(R.id.relative_error), loader = a.findViewById(R.id.relative_loader);
        // Called directly, since the empty intent starts with nothing to show.
        a.loadVideos();
        Host.pump(1000);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No data Found !", text(a, R.id.txtHeadetText).getText().toString());
        assertEquals("Tap to retry", text(a, R.id.txtTapToRetry).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(null);
        error.performClick();
        // Checked with no pump: a tap while offline switches the message before any request.
        assertEquals("No Internet Connection", text(a, R.id.txtHeadetText).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        // Online, the tap swaps the error view for the loader at once; after the reply, the error
        // returns with the same message.
        assertEquals(View.VISIBLE, loader.getVisibility());
        Host.pump(1000);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No data Found !", text(a, R.id.txtHeadetText).getText().toString());
    }
}
