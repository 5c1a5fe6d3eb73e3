/*
 * Tests the promoted-apps screen reached from the dashboard in two ways: as a plain menu with
 * is_exit_app "no" and a Cancel button, and as the exit prompt on back with is_exit_app "yes" and
 * an Exit button. Further tests cover what happens with no promoted apps and with missing extras.
 * Each dashboard comes from a splash run, so the promoted apps are filled before the taps.
 * tearDown restores the appstart reply and the base URL that Flow keeps.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityBackAdsScreenEmmaAbertAubree;
import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna;
import full_screen.videostatus.king.status.saver.R;
import start.Host;
import util.AdCache;

/** The promoted-apps screen from the dashboard, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class BackAdsAndExitTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        // Saves a deep copy of the appstart reply on first use, so the restore in tearDown has an
        // untouched version to copy back.
        Flow.appStart();
    }

    @After
    public void tearDown() throws Exception {
        // Copies the saved reply back and resets the base URL, so an edit made by one test does
        // not reach the next.
        Flow.restore();
    }

    /** The dashboard as the start screen opens it, after the splash filled the promoted apps. */
    private static Activity dashboard() throws Exception {
        Flow.splash();
        // Takes off the intent the splash started, so the Host.started checks in the tests meet
        // only launches made from the dashboard.
        Host.started();
        Activity dash = Robolectric.buildActivity(ActivityMainDashArianna.class, new Intent(Host.app(), ActivityMainDashArianna.class)).setup().get();
        // Lets the dashboard's pending work run before any clicks.
        Host.pump(500);
        return dash;
    }

    @Test
    public void menuShowsPromotedAppsWithoutExitAndCancelReturns() throws Exception {
        Activity dash = dashboard();
        dash.findViewById(R.id.imgMenu).performClick();
        Activity ads = Host.next();
        assertTrue(ads instanceof ActivityBackAdsScreenEmmaAbertAubree);
        // The menu route passes "no", so the screen lists the apps with Cancel and without Exit.
        assertEquals("no", ads.getIntent().getStringExtra("is_exit_app"));
        List<String> texts = Flow.texts(ads);
        assertTrue(texts.toString(), texts.containsAll(List.of("Photo Frames", "Ringtones Hub", "Cancel")));
        assertFalse(texts.contains("Exit"));
        Flow.tap(ads, "Ringtones Hub");
        Intent store = Host.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A promoted app opens a view intent on its store page, addressed by package name.
        assertEquals("market://details?id=com.example.ringtones", store.getDataString());
        Flow.tap(ads, "Cancel");
        // Cancel finishes only the promoted-apps screen; the dashboard underneath stays open.
        assertTrue(ads.isFinishing());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void backOnDashboardOffersExitWhichEndsTheApp() throws Exception {
        Activity dash = dashboard();
        dash.onBackPressed();
        Activity ads = Host.next();
        assertTrue(ads instanceof ActivityBackAdsScreenEmmaAbertAubree);
        // Back on the dashboard opens the same screen with "yes", which is why Exit is offered.
        assertEquals("yes", ads.getIntent().getStringExtra("is_exit_app"));
        Flow.tap(ads, "Exit");
        Intent exit = Host.started();
        Flow.assertExit(exit);
        // The exit intent is fed to the close activity, which finishes as soon as it is set up
        // with Exitme.
        Activity close = Robolectric.buildActivity(CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class, exit).setup().get();
        assertTrue(close.isFinishing());
    }

    @Test
    public void withoutPromotedAppsMenuDoesNothingAndBackExitsAtOnce() throws Exception {
        Activity dash = dashboard();
        // Clearing the cached categories after the dashboard is up means the menu starts nothing,
        // and back goes straight to the exit intent without the promoted-apps step.
        AdCache.categories.clear();
        dash.findViewById(R.id.imgMenu).performClick();
        assertNull(Host.started());
        dash.onBackPressed();
        Flow.assertExit(Host.started());
    }

    @Test
    public void screensStartedWithoutTheirExtrasStayOrClose() throws Exception {
        Activity ads = Robolectric.buildActivity(ActivityBackAdsScreenEmmaAbertAubree.class).setup().get();
        // With no extras at all, the screen finishes immediately.
        assertTrue(ads.isFinishing());
        // Extras without "is_exit_app": the exit screen with its Exit.
        ads = Robolectric.buildActivity(ActivityBackAdsScreenEmmaAbertAubree.class, new Intent().putExtra("cat_id", 0)).setup().get();
        // Extras that lack is_exit_app make the screen behave as the exit prompt.
        assertTrue(Flow.texts(ads).contains("Exit"));
        Activity close = Robolectric.buildActivity(CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class).setup().get();
        close.onBackPressed();
        // Without the Exitme extra, the close screen is still open even after back.
        assertFalse(close.isFinishing());
    }
}
