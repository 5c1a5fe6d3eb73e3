/*
 * Tests the start screen reached from the splash: its promoted apps and its native-ad slot, and
 * Start leading through the in-house interstitial to the dashboard. Other tests check that a
 * promoted-app tap opens the store, that two quick taps open the dashboard only once, and that
 * with no promoted apps the interstitial comes up without a tap. The feed check reads the
 * backend's data.json resource and counts the texts in the home fragment that appear there as
 * titles.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.videofeed.HomeFeedFragment;

import com.google.gson.JsonArray;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.R;
import start.Host;
import util.InHouseInterstitial;

/**
 * The start screen's promoted apps and native-ad slot, and its tap through the interstitial to the
 * dashboard with the home feed filled from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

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
     * Runs the splash, takes the start screen it launched, and waits so the promoted apps and the
     * ad slot can load.
     */
    private static Activity startScreen() throws Exception {
        Flow.splash();
        Activity start = Host.next();
        Host.pump(1000);
        return start;
    }

    private static void assertDashboard(Intent i) {
        assertEquals(ActivityMainDashArianna.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void startGoesThroughInterstitialToDashboardWithHomeFeed() throws Exception {
        Activity start = startScreen();
        List<String> texts = Flow.texts(start);
        assertTrue(texts.toString(), texts.containsAll(List.of("Photo Frames", "Lyrical Video Maker", "Love Stickers", "Ringtones Hub", "Start")));
        assertFalse("native-ad placeholder gone", texts.contains("Ad"));
        Flow.tap(start, "Start");
        Activity ad = Host.next();
        assertTrue(ad instanceof InHouseInterstitial);
        assertTrue(Flow.texts(ad).contains("Install"));
        // Closing the interstitial finishes both it and the start screen, and then the dashboard
        // comes up.
        ad.findViewById(R.id.imgClose).performClick();
        assertTrue(ad.isFinishing() && start.isFinishing());
        Activity dash = Host.next();
        assertTrue(dash instanceof ActivityMainDashArianna);
        Host.pump(250);
        Flow.texts(dash); // lays the pager out, which adds its pages
        // The first fragment the dashboard's manager holds must be the home feed.
        Fragment home = ((AppCompatActivity) dash).getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFeedFragment);
        String data;
        try (InputStream in = getClass().getResourceAsStream("/backend/data.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> feed = List.of();
        // Polls up to 80 times, 250 ms apart, until at least four texts shown inside the home
        // fragment match titles in data.json.
        for (int i = 0; i < 80 && feed.size() < 4; i++) {
            Host.pump(250);
            feed = Flow.texts(dash, home.getView());
            // A text counts only if data.json holds it as a "title" value, which drops labels and
            // other screen text.
            feed.removeIf(t -> !data.contains("\"title\": \"" + t + "\""));
        }
        assertTrue(feed.toString(), feed.size() >= 4);
    }

    @Test
    public void promotedAppOpensStoreAndTwoTapsOpenDashboardOnce() throws Exception {
        Activity start = startScreen();
        Flow.tap(start, "Love Stickers");
        Intent store = Host.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.stickers", store.getDataString());

        // Two quick taps, one by text and one on the card, each start an interstitial.
        Flow.tap(start, "Start");
        start.findViewById(R.id.cardParent).performClick();
        Activity first = Host.next();
        Activity second = Host.next();
        first.findViewById(R.id.imgClose).performClick();
        // Closing the first interstitial opens the dashboard.
        assertDashboard(Host.started());
        second.onBackPressed();
        Host.pump(500);
        // Backing out of the second interstitial starts nothing more, so the dashboard opens only
        // once.
        assertNull(Host.started());
    }

    @Test
    public void withoutPromotedAppsGoesStraightThroughInterstitial() throws Exception {
        // An empty promoted_apps list makes the start screen move on to the interstitial by
        // itself, with no tap.
        Flow.appStart().add("promoted_apps", new JsonArray());
        Activity start = startScreen();
        Activity ad = Host.next();
        assertTrue(ad instanceof InHouseInterstitial);
        ad.onBackPressed();
        // Back on the interstitial also opens the dashboard and finishes the start screen.
        assertDashboard(Host.started());
        assertTrue(start.isFinishing());
    }
}
