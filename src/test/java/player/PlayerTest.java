/*
 * Checks playback on the player screen: which page opens, starting a page's video on tap, the
 * single SimpleExoPlayer shared across pages and its release on destroy, interstitials triggered
 * by scroll and play counts kept in shared preferences, recreation, and missing intent extras. The
 * player is taken from the view of the fragment found by tag. playing reports a URI only while
 * that player is ready and set to play. Host.next returning null asserts that no activity was
 * started.
 */
package player;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import java.util.ArrayList;
import model.extra.FeedResponse.FeedEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import start.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PlayerTest {
    private ArrayList<FeedEntry> list;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        list = Feed.page(0);
    }

    /** The player fragment's player, null when no page plays. */
    private static SimpleExoPlayer player(MainVideoPlayerAubreeJulia a) {
        // The fragment's PlayerView holds the player, which is cast to SimpleExoPlayer.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("YoTG");
        return f == null ? null : (SimpleExoPlayer) ((PlayerView) f.getView().findViewById(R.id.player_view)).getPlayer();
    }

    private static String playing(MainVideoPlayerAubreeJulia a) {
        SimpleExoPlayer p = player(a);
        // Idle, buffering, ended or paused all count as not playing; only a ready player with
        // playWhenReady yields its ExtractorMediaSource's URI.
        return p == null || p.getPlaybackState() != Player.STATE_READY || !p.getPlayWhenReady() ? null
                : ((ExtractorMediaSource) p.getMediaSource()).getUri().toString();
    }

    /** Each tapped page plays its own video on the one shared player, released when the screen is destroyed. */
    @Test
    public void opensOnPositionPlaysTappedPagesAndReleasesSharedPlayer() throws Exception {
        // Built through a controller so the test can drive pause, stop and destroy itself.
        ActivityController<MainVideoPlayerAubreeJulia> c = Robolectric.buildActivity(MainVideoPlayerAubreeJulia.class, Feed.intent(list, 3, 0)).setup();
        Host.pump(500);
        MainVideoPlayerAubreeJulia a = c.get();
        LinearLayoutManager lm = (LinearLayoutManager) Feed.pager(a).getLayoutManager();
        // Both are 3: exactly one page fills the screen, and it is the one the intent asked for.
        assertEquals(3, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(3, lm.findLastVisibleItemPosition());
        View row = Feed.row(a, 3);
        assertEquals(list.get(3).viewCount + " view", ((TextView) row.findViewById(R.id.txtViewd)).getText().toString());
        // Before any tap the page shows its image and nothing plays.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgMainImage).getVisibility());
        assertNull(playing(a));

        Feed.tap(a, 3, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(3).videoUrl, playing(a));
        assertEquals(View.VISIBLE, row.findViewById(R.id.youtube_player_view).getVisibility());
        // The tap overlay hides once the player view shows.
        assertEquals(View.GONE, row.findViewById(R.id.viewVideoTopOverLay).getVisibility());

        Feed.pageTo(a, 4);
        assertEquals(4, lm.findFirstCompletelyVisibleItemPosition());
        // Paging away leaves nothing playing until the new page is tapped.
        assertNull(playing(a));
        Feed.tap(a, 4, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(4).videoUrl, playing(a));
        Feed.pageTo(a, 5);
        Feed.tap(a, 5, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(5).videoUrl, playing(a));
        assertNull(Host.next());

        // The adapter's player is the very instance the fragment's PlayerView holds.
        SimpleExoPlayer shared = a.adapter.exoPlayer;
        assertSame(shared, player(a));
        Feed.tap(a, 5, R.id.imgBack);
        assertTrue(a.isFinishing());
        c.pause().stop();
        // Pause and stop keep the prepared source.
        assertNotNull(shared.getMediaSource());
        c.destroy();
        // Only release drops the prepared source (a stop keeps it).
        assertNull(shared.getMediaSource());
    }

    @Test
    public void everyScrollCountthPageChangeShowsInterstitial() throws Exception {
        // With the count at 2: page change 1 starts nothing, change 2 brings the ad that closeAd
        // dismisses, and change 3 starts nothing again.
        Host.app().getSharedPreferences("dec_full_scr", 0).edit().putInt("pref_video_scroll_count", 2).commit();
        MainVideoPlayerAubreeJulia a = Feed.open(Feed.intent(list, 0, 0));
        Feed.pageTo(a, 1);
        Host.pump(1500);
        assertNull(Host.next());
        Feed.pageTo(a, 2);
        Host.pump(1500);
        Feed.closeAd();
        Feed.pageTo(a, 3);
        Host.pump(1500);
        assertNull(Host.next());
    }

    @Test
    public void everyPlayCountthPlayGoesThroughInterstitialFirst() throws Exception {
        // With the count at 2, the first play starts at once and the second waits on the ad.
        Host.app().getSharedPreferences("dec_full_scr", 0).edit().putInt("pref_video_play_count", 2).commit();
        MainVideoPlayerAubreeJulia a = Feed.open(Feed.intent(list, 0, 0));
        Feed.tap(a, 0, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(0).videoUrl, playing(a));
        assertNull(Host.next());

        Feed.pageTo(a, 1);
        Feed.tap(a, 1, R.id.viewVideoTopOverLay);
        // The placeholder shows while the ad is on its way.
        assertEquals(View.VISIBLE, Feed.row(a, 1).findViewById(R.id.sampleAdplace).getVisibility());
        // Back to page 0 and its play tapped while the ad is on its way: page 1 still plays after it.
        Feed.pager(a).scrollToPosition(0);
        Host.pump(100);
        Feed.tap(a, 0, R.id.viewVideoTopOverLay);
        Feed.pager(a).scrollToPosition(1);
        Host.pump(1500);
        assertEquals(View.GONE, Feed.row(a, 1).findViewById(R.id.sampleAdplace).getVisibility());
        // Once the ad is up, the placeholder is gone and nothing plays until closeAd.
        assertNull(playing(a));
        Feed.closeAd();
        Host.pump(500);
        assertEquals(list.get(1).videoUrl, playing(a));
    }

    /** Recreated (the device turned) while a page plays: the restored player page is empty, and a tap plays again. */
    @Test
    public void recreatedWhilePlayingPlaysAgainOnTap() throws Exception {
        ActivityController<MainVideoPlayerAubreeJulia> c = Robolectric.buildActivity(MainVideoPlayerAubreeJulia.class, Feed.intent(list, 3, 0)).setup();
        Host.pump(500);
        Feed.tap(c.get(), 3, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(3).videoUrl, playing(c.get()));
        // State is saved after pause and stop, as on rotation, and handed to the new controller's
        // setup.
        Bundle state = new Bundle();
        c.pause().stop().saveInstanceState(state).destroy();
        c = Robolectric.buildActivity(MainVideoPlayerAubreeJulia.class, Feed.intent(list, 3, 0)).setup(state);
        Host.pump(500);
        // The restored screen does not resume playback by itself.
        assertNull(playing(c.get()));
        Feed.tap(c.get(), 3, R.id.viewVideoTopOverLay);
        Host.pump(500);
        assertEquals(list.get(3).videoUrl, playing(c.get()));
    }

    @Test
    public void missingExtrasShowErrorAndFinish() throws Exception {
        // Neither an intent with no extras nor one built with a null list gives the screen a list.
        for (Intent intent : new Intent[] {new Intent(Host.app(), MainVideoPlayerAubreeJulia.class),
                Feed.intent(null, 0, 0)}) {
            MainVideoPlayerAubreeJulia a = Feed.open(intent);
            assertTrue(a.isFinishing());
            assertEquals("Something went wrong ! Please try again.", ShadowToast.getTextOfLatestToast());
            // Cleared so the second intent has to raise its own toast.
            ShadowToast.reset();
        }
    }
}
