/*
 * Drives the trending screen's list at index 0 through paging and a row tap against the test
 * backend. The test waits for a first page of ten rows, then scrolls to the end twice so the list
 * grows to 20 and then to 24. A third scroll shows the end-of-data message without growing the
 * list. It then opens the player from a row, checks the extras the player receives, and waits for
 * the backend's view count for that entry to rise.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAllPopularTabAbashiriEmma;
import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import model.extra.FeedResponse.FeedEntry;
import backend.BackendServer;
import start.Host;

/** A video list (VideoListFragment, VideoFeedAdapter), as the trending screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the activity built below has a backend to fetch from.
        Host.backend();
    }

    /** Pages of fetchdatafeed for its arguments until no more data; a tap opens the player with all of them. */
    @Test
    public void pagesThenTapOpensPlayer() throws Exception {
        Host.splash();
        ActivityAllPopularTabAbashiriEmma a = Robolectric.buildActivity(ActivityAllPopularTabAbashiriEmma.class, PopularScreenTest.trending()).setup().get();
        assertTrue(Feed.until(() -> Feed.list(a, 0).getAdapter().getItemCount() == 10));
        RecyclerView list = Feed.list(a, 0);
        // Each scroll round adds one page: 10 rows become 20, then 20 become 24, so the last page
        // holds only four entries.
        for (int total : new int[] {20, 24}) {
            // Each round waits for pending adapter updates first, so the scroll acts on the rows
            // already added.
            assertTrue(Feed.until(() -> !list.hasPendingAdapterUpdates()));
            list.scrollBy(0, 100000);
            // This is checked right after the scroll and before the count is awaited: the last
            // item must then have view type 999.
            assertEquals(999, list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1));
            assertTrue(Feed.until(() -> list.getAdapter().getItemCount() == total));
        }
        assertTrue(Feed.until(() -> !list.hasPendingAdapterUpdates()));
        list.scrollBy(0, 100000);
        // A third scroll past 24 rows shows the end-of-data text, and the count check that follows
        // shows no page was appended.
        assertTrue(Feed.until(() -> Host.texts(a).contains("No more data found !")));
        assertEquals(24, list.getAdapter().getItemCount());

        Intent player = Feed.open(list);
        assertEquals(MainVideoPlayerAubreeJulia.class.getName(), player.getComponent().getClassName());
        // The player gets all 24 loaded entries as distinct items, not only the page that held the
        // tapped row.
        assertEquals(24, Feed.distinct(player));
        List<FeedEntry> entries = Feed.entries(player);
        // The adapter position of this row must equal the pos extra, and it picks the entry whose
        // view count is checked below.
        int pos = list.getChildAdapterPosition(Feed.row(list));
        assertEquals(pos, player.getIntExtra("pos", -1));
        assertEquals(2, player.getIntExtra("pagecode", -1));
        assertEquals("popular", player.getStringExtra("data_type"));
        assertEquals(0, player.getIntExtra("cat_id", -1));
        // The count is read from the served entry before waiting, so the wait passes only when the
        // backend's value rises above it.
        long views = Long.parseLong(entries.get(pos).viewCount);
        BackendServer backend = Host.backend();
        assertTrue(Feed.until(() -> backend.getViewCount(entries.get(pos).id) > views));
    }
}
