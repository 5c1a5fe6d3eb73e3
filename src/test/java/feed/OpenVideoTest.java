/*
 * Checks what tapping videos on the home feed starts, using Feed.dashboard() and Host.backend().
 * player() matches each tap to the next started intent and waits until the backend's view count
 * for the opened entry rises. Taps are counted across the slider and the feed, so their order
 * matters. The slider tap and three feed taps open the player at once, while the fifth is held
 * back by the interstitial and opens the player only after it closes.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAllPopularTabAbashiriEmma;
import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import model.extra.FeedResponse.FeedEntry;
import backend.BackendServer;
import start.Host;
import util.InHouseInterstitial;

/** Opening a video from the home feed and its slider. */
@RunWith(RobolectricTestRunner.class)
public class OpenVideoTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** Slider video and feed taps open the player (every 5th through the interstitial, code 56); explore opens trending. */
    @Test
    public void tapsOpenPlayerAndEveryFifthGoesThroughInterstitial() throws Exception {
        ActivityMainDashArianna a = Feed.dashboard().get();
        RecyclerView feed = Feed.list(a, 0);
        View header = feed.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView slider = header.findViewById(R.id.recyclerView1);
        assertTrue(Feed.until(() -> slider.getChildCount() > 1));

        // First video tap: the slider's second item, which must open at pos 1 on page 0.
        Feed.tap(slider, 1);
        Intent player = player(1, 0);
        assertEquals("Retro Mood", Feed.entries(player).get(0).title);

        // The header's more button starts the popular screen in trending mode for category 0.
        header.findViewById(R.id.imgMore).performClick();
        Intent explore = Host.started();
        assertEquals(ActivityAllPopularTabAbashiriEmma.class.getName(), explore.getComponent().getClassName());
        assertEquals("popular", explore.getStringExtra("data_type"));
        assertEquals("trending", explore.getStringExtra("_from"));
        assertEquals(0, explore.getIntExtra("cat_id", -1));

        // The title is read before tapping, because each feed tap must pass the tapped entry at
        // index 0.
        String title = ((TextView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtTitle)).getText().toString();
        // Taps 2 to 4 each open the player directly at pos 0, with the first page's ten entries.
        for (int tap = 2; tap <= 4; tap++) {
            Feed.tap(feed, 1);
            player = player(0, 0);
            assertEquals(title, Feed.entries(player).get(0).title);
            assertEquals(10, Feed.entries(player).size());
        }
        // The fifth tap (feed position 2) starts no activity; the ad placeholder becomes visible
        // instead.
        Feed.tap(feed, 2);
        assertNull(Host.started());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sampleAdplace).getVisibility());
        Host.pump(700);
        Activity ad = Host.next();
        assertTrue(ad instanceof InHouseInterstitial);
        ad.findViewById(R.id.imgClose).performClick();
        Host.pump(100);
        // Once the interstitial closes, the held-back tap opens the player at pos 1, the second
        // feed entry.
        player(1, 0);
    }

    /** The next started activity is the player at that position of its list, and the entry's view reached the backend. */
    private static Intent player(int pos, int page) throws Exception {
        Intent player = Host.started();
        assertEquals(MainVideoPlayerAubreeJulia.class.getName(), player.getComponent().getClassName());
        assertEquals(pos, player.getIntExtra("pos", -1));
        assertEquals(page, player.getIntExtra("pagecode", -1));
        assertEquals("all", player.getStringExtra("data_type"));
        assertEquals(0, player.getIntExtra("cat_id", -1));
        assertTrue(player.hasExtra("random"));
        FeedEntry opened = Feed.entries(player).get(pos);
        // The count is taken from the intent's entry before polling, so the wait proves the
        // backend count rose past what the app showed.
        long views = Long.parseLong(opened.viewCount);
        BackendServer backend = Host.backend();
        assertTrue(Feed.until(() -> backend.getViewCount(opened.id) > views));
        return player;
    }
}
