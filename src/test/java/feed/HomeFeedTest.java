/*
 * Runs the home feed on the dashboard's first page against Host.backend(), and where needed under
 * Feed.feedReply, which replaces the reply to the feed endpoint. Large scrollBy calls drive
 * paging: each scroll to the end appends a footer row of view type 999, and the arriving page
 * replaces it, taking the count from 11 to 21 to 25 before the end message shows. Empty results,
 * HTTP errors, a refused connection, and status codes 99 and 100 are checked through the error
 * view, toasts, AdCache and the activity finishing. Pull to refresh is triggered by calling the
 * SwipeRefreshLayout listener directly.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.SplashHardikSecurityHenAveryAkanValentina;
import model.extra.AppConfigResponse;
import start.Host;
import util.AdCache;

/** The home feed (HomeFeedFragment, MixedFeedAdapter, PopularLoadCallback, LoadMoreRunnable). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Assigned at the start of each test; pageToEnd, retry and error read it, so they must only
     * run after it is set.
     */
    private ActivityMainDashArianna a;

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** First page and slider, two columns, the next pages on scrolling, then pull to refresh from page 0. */
    @Test
    public void firstPageSliderPagingAndRefresh() throws Exception {
        ActivityController<ActivityMainDashArianna> c = Feed.dashboard();
        a = c.get();
        RecyclerView feed = Feed.list(a, 0);
        Host.Rows rows = new Host.Rows(feed.getAdapter());
        // Eleven items: the slider header at position 0 plus the first page's ten video rows.
        assertEquals(11, feed.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) feed.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // Position 0 spans both columns, and each video row takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        RecyclerView slider = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView1);
        // The slider fills its own list separately, so the test waits until it lays out a child.
        assertTrue(Feed.until(() -> slider.getChildCount() > 0));
        assertEquals("Retro Mood", ((TextView) slider.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        pageToEnd(feed);
        assertNull(rows.fault());
        // No native ad slot: the ad stand-in never loads one.
        for (int i = 1; i < 25; i++) {
            // Positions 1 to 24 are all video rows (type 1): the 24 entries from the three pages,
            // with no ad rows mixed in.
            assertEquals(1, feed.getAdapter().getItemViewType(i));
        }
        Intent player = Feed.open(feed);
        // The player receives all 24 distinct entries loaded so far, not just the first page.
        assertEquals(24, Feed.distinct(player));

        Feed.back(c);
        // Refresh must drop back to the first page: 11 items, pagecode 0 on the next opened
        // player, and a new "random" value.
        pull(a);
        assertTrue(Feed.until(() -> feed.getAdapter().getItemCount() == 11));
        Intent again = Feed.open(feed);
        assertEquals(0, again.getIntExtra("pagecode", -1));
        assertNotEquals(player.getLongExtra("random", 0), again.getLongExtra("random", 0));
    }

    /**
     * Scrolls to the end offline, then a later page that fails to load: the list stays in step
     * with its adapter, and the next scroll to the end loads that same page; pull to refresh pages
     * from 0 again.
     */
    @Test
    public void offlineAndFailedLaterPageLoadOnNextScroll() throws Exception {
        a = Feed.dashboard().get();
        RecyclerView feed = Feed.list(a, 0);
        Feed.network(false);
        // Two rounds of scrolling to the end and back while offline. Afterwards the list must
        // still page normally, so these failed end-of-list attempts must not block later loads.
        for (int i = 0; i < 2; i++) {
            feed.scrollBy(0, 100000);
            feed.scrollBy(0, -100000);
        }
        Feed.network(true);
        // The feed endpoint refuses connections after half a second, so the next scroll to the end
        // must show the generic error. Closing the try block restores the normal reply.
        try (AutoCloseable refused = Feed.feedReply(-1, "")) {
            feed.scrollBy(0, 100000);
            assertTrue(Feed.until(() -> Host.texts(a).contains("Something went wrong !")));
        }
        // The failed page adds nothing, and its footer is gone again, so the count is still 11.
        assertEquals(11, feed.getAdapter().getItemCount());
        feed.scrollBy(0, -100000);
        // Paging resumes at the page that failed, reaching 21 and then 25 without skipping it.
        pageToEnd(feed);
        feed.scrollBy(0, -100000);
        pull(a);
        SwipeRefreshLayout refresh = a.findViewById(R.id.mSwipeRefreshLayout);
        assertTrue(Feed.until(() -> !refresh.isRefreshing()));
        assertEquals(11, feed.getAdapter().getItemCount());
        // After the refresh, paging starts over from page 0 with the same 21 and 25 steps.
        pageToEnd(feed);
    }

    /** Scrolls the feed's next two pages in (24 entries after the slider), then to "No more data found !". */
    private void pageToEnd(RecyclerView feed) throws Exception {
        // Target counts: 11 + 10 = 21 after the second page, then 21 + 4 = 25 after the third.
        for (int total : new int[] {21, 25}) {
            feed.scrollBy(0, 100000);
            // Right after the scroll, the last item is the 999 loading row, before the page
            // arrives.
            assertEquals(999, feed.getAdapter().getItemViewType(feed.getAdapter().getItemCount() - 1));
            assertTrue(Feed.until(() -> feed.getAdapter().getItemCount() == total));
        }
        feed.scrollBy(0, 100000);
        // A further scroll adds no item (the count stays 25) and shows the end message.
        assertTrue(Feed.until(() -> feed.getAdapter().getItemCount() == 25 && Host.texts(a).contains("No more data found !")));
    }

    /** The error view: no internet, an empty category, a server error; a tap on it retries. */
    @Test
    public void errorViewsAndRetry() throws Exception {
        // Host.splash() runs first; then the dashboard is built directly with the network off, so
        // its first load must show the no-internet title.
        Host.splash();
        Feed.network(false);
        a = Robolectric.buildActivity(ActivityMainDashArianna.class, new Intent()).setup().get();
        error("No Internet Connection");
        Feed.network(true);
        // Category 3 yields an empty result, shown as "No data Found !".
        a.getSharedPreferences("dec_full_scr", 0).edit().putInt("ap_cat_id", 3).apply();
        retry();
        error("No data Found !");
        // HTTP 500 on the feed endpoint shows the generic error text.
        try (AutoCloseable reply = Feed.feedReply(500, "")) {
            retry();
            error("Something went wrong !");
        }
        a.getSharedPreferences("dec_full_scr", 0).edit().putInt("ap_cat_id", 4).apply();
        retry();
        assertTrue(Feed.until(() -> Feed.list(a, 0).getAdapter().getItemCount() == 4));
        // Category 4 loads four items, and a successful retry hides the error view.
        assertEquals(View.GONE, a.findViewById(R.id.relative_error).getVisibility());
    }

    /** Status 99 resets the app state; status 100 shows the message and restarts from the splash. */
    @Test
    public void status99ResetsAnd100Restarts() throws Exception {
        a = Feed.dashboard().get();
        // Copies of the AdCache lists that status 99 clears; the finally block adds them back for
        // the rest of this test.
        ArrayList<model.extra.AdItem> apps = new ArrayList<>(AdCache.apps);
        ArrayList<AppConfigResponse.MediaItem> promoted = new ArrayList<>(AdCache.categories);
        try (AutoCloseable reply = Feed.feedReply(200, "{\"status\":99,\"message\":\"reset\"}")) {
            pull(a);
            assertTrue(Feed.until(() -> AdCache.apps.isEmpty()));
            assertTrue(AdCache.categories.isEmpty());
            // Status 99 also removes pref_click_count from the preferences file.
            assertFalse(a.getSharedPreferences("dec_full_scr", 0).contains("pref_click_count"));
        } finally {
            AdCache.apps.addAll(apps);
            AdCache.categories.addAll(promoted);
        }
        try (AutoCloseable reply = Feed.feedReply(200, "{\"status\":100,\"message\":\"Please update the app\"}")) {
            pull(a);
            // Status 100 finishes the dashboard, shows the server message as a toast, and starts
            // the splash in a new cleared task.
            assertTrue(Feed.until(() -> a.isFinishing()));
        }
        assertEquals("Please update the app", ShadowToast.getTextOfLatestToast());
        Intent splash = Host.started();
        assertEquals(SplashHardikSecurityHenAveryAkanValentina.class.getName(), splash.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }

    /** The pull-to-refresh gesture's end: the listener the fragment set on its SwipeRefreshLayout. */
    private static void pull(ActivityMainDashArianna a) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, so it is read by reflection.
        // Calling onRefresh runs the fragment's refresh path without simulating the drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
    }

    private void retry() throws Exception {
        // A tap on the error view retries, and 200 ms of looper time lets the request start.
        a.findViewById(R.id.relative_error).performClick();
        Host.pump(200);
    }

    private void error(String title) throws Exception {
        // The test waits on the header text because the error view may still be visible from the
        // previous error, so visibility alone would not show the new state.
        assertTrue(Feed.until(() -> ((TextView) a.findViewById(R.id.txtHeadetText)).getText().toString().equals(title)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_error).getVisibility());
    }
}
