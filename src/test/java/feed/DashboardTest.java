/*
 * Drives the dashboard activity reached through Feed.dashboard(), which already waits for the home
 * feed's first rows. One test checks that tab clicks and a pager swipe keep the page, the title
 * text and the single visible tab indicator in step. It then checks that the second page's list
 * loads category 13 and that the saver icon starts its activity. The other test picks a language
 * in a dialog, checks that it is saved to preferences, then closes the interstitial that follows
 * and waits for the home list to reload with that category's titles.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.WhtsApStatusSverShareImageMynahSofiaAlakolNova;
import start.Host;
import util.InHouseInterstitial;

/** The dashboard (ActivityMainDashArianna) reached from the start: its tabs, icons and language choice. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Indicator views in tab order, so INDICATORS[i] belongs to pager page i; shows() relies on
     * this order.
     */
    private static final int[] INDICATORS = {R.id.viewTab1, R.id.viewTab2, R.id.viewTab3, R.id.viewTab4};
    private ActivityMainDashArianna a;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        a = Feed.dashboard().get();
        pager = a.findViewById(R.id.viewPager);
    }

    /** Tab taps and swipes move the page, highlight the tab and set the title; page 2 lists cat 13; the WhatsApp icon opens the saver. */
    @Test
    public void tabsAndSwipesMovePageHighlightAndTitle() throws Exception {
        assertEquals(4, pager.getAdapter().getCount());
        shows(0, "StatusBox");
        Feed.swipe(pager);
        shows(1, "User Choice Status");
        // The language label is shown only on page 0: pages 1 and 3 hide it, and going back to
        // page 0 shows it again.
        assertEquals(View.GONE, a.findViewById(R.id.txtLanguageName).getVisibility());
        a.findViewById(R.id.linearTab3).performClick();
        shows(2, "Downloaded Status");
        a.findViewById(R.id.linearTab4).performClick();
        shows(3, "Settings");
        assertEquals(View.GONE, a.findViewById(R.id.txtLanguageName).getVisibility());
        a.findViewById(R.id.linearTab1).performClick();
        shows(0, "StatusBox");
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtLanguageName).getVisibility());

        // The video list page asks for cat_id 13 ("old_app": titles hidden).
        RecyclerView old = Feed.list(a, 1);
        List<String> cat13 = Arrays.asList("Old Is Gold", "Classic Melody", "Retro Mood", "Evergreen Tune", "Vintage Vibes", "Golden Hour");
        // The list loads asynchronously, so the test waits until it has six items and at least one
        // titled row is laid out.
        assertTrue(Feed.until(() -> old.getAdapter().getItemCount() == 6 && !Feed.titles(old).isEmpty()));
        // Only some rows may be laid out, so containsAll accepts any subset of the six titles.
        assertTrue(cat13.containsAll(Feed.titles(old)));
        // Rows on this page keep their title view GONE, even though the text is set.
        assertEquals(View.GONE, old.getChildAt(0).findViewById(R.id.txtTitle).getVisibility());

        a.findViewById(R.id.imgWahtsAppSaver).performClick();
        // The tap must start the saver screen.
        assertEquals(WhtsApStatusSverShareImageMynahSofiaAlakolNova.class.getName(), Host.started().getComponent().getClassName());
    }

    /** The language choice is stored and shown; after the interstitial (85) the home feed reloads that category. */
    @Test
    public void languageChoiceRefreshesHomeFeed() throws Exception {
        a.findViewById(R.id.txtLanguageName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping Punjabi must close the dialog, update the label, and store both the name and
        // category id 2.
        dialog.findViewById(R.id.txtPunjabi).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Punjabi", ((TextView) a.findViewById(R.id.txtLanguageName)).getText().toString());
        SharedPreferences prefs = a.getSharedPreferences("dec_full_scr", 0);
        assertEquals("Punjabi", prefs.getString("ap_lng", null));
        // The default of -1 tells an absent key apart from any real category id.
        assertEquals(2, prefs.getInt("ap_cat_id", -1));

        // Pumps 700 ms so the delayed interstitial has time to start before Host.next() fetches
        // it.
        Host.pump(700);
        Activity ad = Host.next();
        assertTrue(ad instanceof InHouseInterstitial);
        // Closing the interstitial is what lets the home feed reload with the chosen category.
        ad.findViewById(R.id.imgClose).performClick();
        RecyclerView feed = Feed.list(a, 0);
        List<String> punjabi = Arrays.asList("Jatt Di Shaan", "Punjab Diyan Galiyan", "Yaari Da Rang", "Bhangra Beat");
        // The count of 5 covers the four Punjabi rows plus position 0, which in the home feed is
        // the full-width header and not a video row.
        assertTrue(Feed.until(() -> feed.getAdapter().getItemCount() == 5 && !Feed.titles(feed).isEmpty() && punjabi.containsAll(Feed.titles(feed))));
    }

    /**
     * Checks the pager page and the title, and that only that page's indicator is VISIBLE while
     * the other three are GONE.
     */
    private void shows(int page, String title) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(title, ((TextView) a.findViewById(R.id.txtAppName)).getText().toString());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == page ? View.VISIBLE : View.GONE, a.findViewById(INDICATORS[i]).getVisibility());
        }
    }
}
