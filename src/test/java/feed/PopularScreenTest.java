/*
 * Builds the popular screen directly, after Host.splash(), from an intent like the one the home
 * feed's explore button sends. The "_from" extra picks the layout. "trending" gives one page with
 * the trending label and no tab bar, while "home" or no "_from" at all gives two tabs. The tab
 * texts' colours show which page is selected, and both a swipe and a tab click move the pager.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAllPopularTabAbashiriEmma;
import full_screen.videostatus.king.status.saver.R;
import start.Host;

/** The popular/trending screen (ActivityAllPopularTabAbashiriEmma). */
@RunWith(RobolectricTestRunner.class)
public class PopularScreenTest {
    /**
     * Reassigned when the second test builds its activity again without "_from"; selected() always
     * reads the current one.
     */
    private ActivityAllPopularTabAbashiriEmma a;

    @Before
    public void setUp() throws Exception {
        Host.splash();
    }

    /** The intent the home feed's "explore" sends. */
    static Intent trending() {
        // The extra keys must match the names the activity reads; the tests override "_from" and
        // "cat_id" on this intent.
        return new Intent(Host.app(), ActivityAllPopularTabAbashiriEmma.class).putExtra("data_type", "popular")
                .putExtra("_from", "trending").putExtra("cat_id", 0).putExtra("name", "Explore Trending Videos");
    }

    /** Trending: one page and the trending label, the app's title, the in-house banner; close finishes. */
    @Test
    public void trendingOnePageBannerAndClose() throws Exception {
        a = Robolectric.buildActivity(ActivityAllPopularTabAbashiriEmma.class, trending()).setup().get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtTrendingName).getVisibility());
        // In trending mode the tab bar is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.relativeTopBar).getVisibility());
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle());
        ViewGroup banner = a.findViewById(R.id.relative_ad);
        // The banner fills in asynchronously, so the test waits until its app name view exists.
        assertTrue(Feed.until(() -> banner.findViewById(R.id.txtAppName) != null));
        String app = ((TextView) banner.findViewById(R.id.txtAppName)).getText().toString();
        // Any of the three names is accepted, since the test does not fix which promoted app the
        // banner shows.
        assertTrue(Arrays.asList("Status Downloader", "Quick Video Editor", "Shayari Collection").contains(app));
        // The placeholder text is hidden once the banner has content.
        assertEquals(View.GONE, banner.findViewById(R.id.placeholder_txt).getVisibility());
        a.findViewById(R.id.imgClose).performClick();
        assertTrue(a.isFinishing());
    }

    /** Otherwise two tabs ("all", "popular" of cat_id) that switch by swipe or tap, with their colours; also without "_from". */
    @Test
    public void twoTabsSwitchBySwipeAndTap() throws Exception {
        // The same intent, with "_from" set to home and category 1, takes the two-tab branch.
        Intent intent = trending().putExtra("_from", "home").putExtra("cat_id", 1);
        a = Robolectric.buildActivity(ActivityAllPopularTabAbashiriEmma.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.txtTrendingName).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativeTopBar).getVisibility());
        selected(0);
        // Waits for both lists: page 0 with 5 items and page 1 with a titled row, since the pager
        // lays out the neighbouring page too.
        assertTrue(Feed.until(() -> Feed.list(a, 0).getAdapter().getItemCount() == 5 && !Feed.titles(Feed.list(a, 1)).isEmpty()));
        assertEquals("Yaadein", Feed.titles(Feed.list(a, 1)).get(0));
        Feed.swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        selected(1);
        a.findViewById(R.id.linearDash1).performClick();
        assertEquals(0, pager.getCurrentItem());
        selected(0);
        // Without a "_from" extra: the two tabs too.
        intent.removeExtra("_from");
        a = Robolectric.buildActivity(ActivityAllPopularTabAbashiriEmma.class, intent).setup().get();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    private void selected(int tab) {
        // Colours come from resources, so the check does not depend on their values.
        int on = a.getResources().getColor(R.color.color_tab_selected), off = a.getResources().getColor(R.color.color_tab_normal);
        assertEquals(tab == 0 ? on : off, ((TextView) a.findViewById(R.id.txtDash1)).getCurrentTextColor());
        assertEquals(tab == 1 ? on : off, ((TextView) a.findViewById(R.id.txtDash2)).getCurrentTextColor());
    }
}
