/*
 * Tests the splash's appstart fetch. With a working backend, it stores the settings in the
 * dec_full_scr preferences, fills AdCache with categories and promoted apps, and opens the start
 * screen. A status of 0, an empty config, an HTTP error or an unreachable backend each open the
 * maintenance screen instead. With no active network, it shows a No Internet Connection message
 * whose Retry runs the check again. Tests edit the shared appstart reply or the base URL, and
 * tearDown restores both.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.JsonArray;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityAppMaintenanceDetailsPageAbayaKaylee;
import full_screen.videostatus.king.status.saver.ActivityStartScreenEliana;
import start.Host;
import model.extra.AdItem;
import util.AdCache;

/** The splash's appstart fetch, the settings it stores and its routes (start, maintenance, no connection). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Flow.appStart();
    }

    @After
    public void tearDown() throws Exception {
        Flow.restore();
    }

    /**
     * Gives the class name of the activity that was started, or null when no intent is there, so a
     * test can assert that nothing was routed.
     */
    private static String route() {
        Intent i = Host.started();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void fetchesConfigFillsCacheAndOpensStartScreen() throws Exception {
        Activity splash = Flow.splash();
        assertEquals(ActivityStartScreenEliana.class.getName(), route());
        assertTrue(splash.isFinishing());
        SharedPreferences p = Host.app().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        // Each setting is read with a default of null or -1, which no stored value here equals, so
        // a key that was never written fails the assertion.
        assertEquals("5595", p.getString("pref_app_type", null));
        assertEquals(0, p.getInt("pref_ads_disable", -1));
        assertEquals(5, p.getInt("pref_click_count", -1));
        assertEquals(8, p.getInt("pref_scroll_count", -1));
        assertEquals(12, p.getInt("pref_video_scroll_count", -1));
        assertEquals(5, p.getInt("pref_video_play_count", -1));
        assertEquals("", p.getString("pref_appnext_1", null));
        assertEquals("", p.getString("pref_appnext_2", null));
        assertEquals("all", p.getString("pref_ad_platform_1", null));
        // AdCache is filled in the same pass; these static lists are what the start screen and the
        // promoted-apps screen show later.
        assertEquals(4, AdCache.categories.size());
        assertEquals("com.example.lyricalvideo", AdCache.categories.get(1).packageName);
        assertEquals(3, AdCache.apps.size());
        AdItem app = AdCache.apps.get(1);
        // All six text fields of one ad are joined with "|", so a single comparison reports any
        // field that differs.
        assertEquals("Quick Video Editor|Trim, merge and add music|com.example.videoeditor|Get It|https://www.example.com/quick-video-editor|2",
                String.join("|", app.name, app.description, app.packageName, app.installText, app.sponsorLink, app.adId));
        // Only the path endings are checked, because the full image URLs begin with wherever the
        // backend is served.
        assertTrue(app.logoUrl.endsWith("/media/ad2.png") && app.imageUrl.endsWith("/media/ad2_banner.jpg"));
    }

    @Test
    public void statusZeroEmptyConfigAndFailedRequestsOpenMaintenance() throws Exception {
        String maintenance = ActivityAppMaintenanceDetailsPageAbayaKaylee.class.getName();
        Flow.appStart().addProperty("status", 0);
        Flow.splash();
        assertEquals("status 0", maintenance, route());

        // Each case restores the reply first; otherwise the previous case's edit alone would still
        // force maintenance.
        Flow.restore();
        Flow.appStart().add("config", new JsonArray());
        Flow.splash();
        assertEquals("empty config", maintenance, route());

        Flow.restore();
        // Swapping /apis/ for /none/ keeps the same server but asks for paths it does not serve,
        // so the request gets an HTTP error.
        Flow.api(Host.backend().getApiUrl().replace("/apis/", "/none/"));
        Flow.splash();
        assertEquals("HTTP error", maintenance, route());

        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the request fails to connect.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Flow.api("http://localhost:" + closed + "/apis/");
        Flow.splash();
        assertEquals("backend down", maintenance, route());
    }

    @Test
    public void noConnectionSnackbarRetriesTheCheck() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash's connectivity check fail before any request is
        // sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Flow.splash();
        assertTrue(Flow.texts(splash).contains("No Internet Connection"));
        Flow.tap(splash, "Retry");
        Host.pump(2000);
        // A retry while the network is still down starts nothing and keeps exactly one message on
        // screen instead of stacking another.
        assertNull(route());
        assertEquals(1, Collections.frequency(Flow.texts(splash), "No Internet Connection"));

        // With a connected Wi-Fi network, the next Retry runs the fetch through to the start
        // screen.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Flow.tap(splash, "Retry");
        Host.awaitStart();
        assertEquals(ActivityStartScreenEliana.class.getName(), route());
    }
}
