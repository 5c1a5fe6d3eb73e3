/*
 * Drives the application's interstitial chain with each ad platform setting and follows it to the
 * in-house screen. The helper show writes the platform into the shared preferences, loads and
 * shows an ad, then checks that an InHouseInterstitial was started in a new task with the callback
 * not yet called. The tests close that screen with the close button, Back or the install button,
 * or by leaving AdCache.apps empty, and check the code that reached the callback. The last case
 * turns ads off and expects the code at once, with no screen started.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import full_screen.videostatus.king.status.saver.AdCallbacks;
import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;
import model.extra.AdItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import start.Host;
import util.AdCache;
import util.InHouseInterstitial;

/**
 * With every ad network failing (the stand-ins never fill), each platform's chain of
 * showInterstitial ends in util.InHouseInterstitial, and the caller's callback is reached exactly
 * once with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialChainTest {
    /**
     * Every code the callback receives, in order; its size shows whether the callback ran exactly
     * once.
     */
    private final List<Integer> calls = new ArrayList<>();
    private final AdCallbacks.ActionCallback callback = new AdCallbacks.ActionCallback() {
        @Override
        public void onAction(int code) {
            calls.add(code);
        }
    };
    /**
     * AdCache.apps is static and shared with other tests, so its contents are kept here and put
     * back in tearDown.
     */
    private final ArrayList<AdItem> savedApps = new ArrayList<>();
    private ZnkBigVideosEllaAlbertClara app;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        savedApps.addAll(AdCache.apps);
        AdCache.apps.clear();
        // One promoted app, so the in-house screen has something to show; its package name becomes
        // the store link checked later.
        AdCache.apps.add(new AdItem("Status Downloader", "Save every status in one tap", "com.example.statusdownloader",
                "", "", "Install Now", "", "1", 0));
        app = ZnkBigVideosEllaAlbertClara.getInstance();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdCache.apps.clear();
        AdCache.apps.addAll(savedApps);
    }

    /** Loads, then shows, with the given platform; returns the in-house screen the chain opened. */
    private ActivityController<InHouseInterstitial> show(String platform, int code) throws Exception {
        // commit writes synchronously, so loadAds already sees the new platform.
        app.getSharedPreferences("dec_full_scr", 0).edit().putString("pref_ad_platform_1", platform).commit();
        app.loadAds(host);
        // Gives every network's load time to fail before the ad is shown.
        Host.pump(500);
        app.showInterstitial(code, callback);
        Host.pump(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The platform is the failure message, so a failing case names itself.
        assertEquals(platform, InHouseInterstitial.class.getName(), next.getComponent().getClassName());
        // The screen is started from the application context, which requires NEW_TASK.
        assertTrue(platform, (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The callback waits until the in-house screen closes.
        assertTrue(platform, calls.isEmpty());
        return Robolectric.buildActivity(InHouseInterstitial.class, next).setup();
    }

    @Test
    public void everyPlatformEndsInHouseAndCallsBackOnce() throws Exception {
        // Codes 40 to 44 differ per platform, so a callback that carried an earlier code would
        // fail the check.
        String[] platforms = {"all", "fb", "admob", "appnext", "other"};
        for (int i = 0; i < platforms.length; i++) {
            InHouseInterstitial screen = show(platforms[i], 40 + i).get();
            List<String> texts = Host.texts(screen);
            assertTrue(platforms[i], texts.contains("Status Downloader") && texts.contains("Save every status in one tap"));
            // The sponsored label stays hidden on this screen.
            assertEquals(View.GONE, screen.findViewById(full_screen.videostatus.king.status.saver.R.id.realtiveSponsered).getVisibility());
            screen.findViewById(full_screen.videostatus.king.status.saver.R.id.imgClose).performClick();
            Host.pump(500);
            assertTrue(screen.isFinishing());
            assertEquals(platforms[i], 40 + i, (int) calls.get(0));
            assertEquals(platforms[i], 1, calls.size());
            calls.clear();
        }
    }

    @Test
    public void backInstallNoAppsAndAdsDisabled() throws Exception {
        InHouseInterstitial screen = show("fb", 7).get();
        // Back counts as closing: the screen finishes and the code arrives once.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("[7]", calls.toString());
        calls.clear();

        screen = show("other", 8).get();
        screen.findViewById(full_screen.videostatus.king.status.saver.R.id.btnInstallApp).performClick();
        assertTrue(screen.isFinishing());
        // The install button opens the store page for the promoted app's package, finishes the
        // screen and calls back.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.example.statusdownloader", store.getDataString());
        assertEquals("[8]", calls.toString());
        calls.clear();

        // No promoted app to show: the in-house screen calls back at once and closes.
        AdCache.apps.clear();
        screen = show("appnext", 9).get();
        // With the list empty, the screen finishes during setup and calls back without any user
        // input.
        assertTrue(screen.isFinishing());
        assertEquals("[9]", calls.toString());
        calls.clear();

        // Once the disable flag is 1, showInterstitial calls back synchronously: the code is
        // checked before any pumping, and no screen starts afterwards.
        app.getSharedPreferences("dec_full_scr", 0).edit().putInt("pref_ads_disable", 1).commit();
        app.showInterstitial(10, callback);
        assertEquals("[10]", calls.toString());
        Host.pump(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, calls.size());
    }
}
