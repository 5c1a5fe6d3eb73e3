/*
 * Exercises static helpers of VideoShareUtils under Robolectric against the backend set up by
 * Host.backend(). The tests share the static lists in AdCache, so setUp snapshots and empties them
 * and tearDown puts the snapshots back, which keeps one test's ad state from leaking into another.
 * The first test runs connectivity, the random promoted-app pick, resetAppState and
 * restartIfNeeded in that order, because the restart check depends on what the reset emptied. The
 * second test adds a network interceptor to RetrofitClient's shared client builder to read the
 * Auth header of a view event.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import full_screen.videostatus.king.status.saver.SplashHardikSecurityHenAveryAkanValentina;
import model.extra.AdItem;
import model.extra.AppConfigResponse;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import start.Host;
import util.AdCache;
import util.RetrofitClient;
import util.VideoShareUtils;

/** The VideoShareUtils rules that the jobs rest on: connectivity, promoted-app draw, restart and reset, request signature. */
@RunWith(RobolectricTestRunner.class)
public class VideoShareUtilsTest {
    /**
     * Snapshots of the three AdCache lists in a fixed order: index 0 is categories, 1 is apps and
     * 2 is packageNames. tearDown casts and restores them by those indexes.
     */
    private final List<Object> saved = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.backend();
        // Copies are stored rather than the live lists, because the live lists are cleared right
        // after.
        saved.add(new ArrayList<>(AdCache.categories));
        saved.add(new ArrayList<>(AdCache.apps));
        saved.add(new ArrayList<>(AdCache.packageNames));
        AdCache.categories.clear();
        AdCache.apps.clear();
        AdCache.packageNames.clear();
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() {
        // Clearing before addAll leaves each list exactly as it was snapshotted, whatever the test
        // added or removed.
        AdCache.categories.clear();
        AdCache.categories.addAll((List<AppConfigResponse.MediaItem>) saved.get(0));
        AdCache.apps.clear();
        AdCache.apps.addAll((List<AdItem>) saved.get(1));
        AdCache.packageNames.clear();
        AdCache.packageNames.addAll((List<String>) saved.get(2));
    }

    /**
     * Builds an AdItem whose first and third constructor arguments both carry the package name.
     * The tests read only packageName from it.
     */
    private static AdItem item(String pkg) {
        return new AdItem(pkg, "", pkg, "", "", "Install", "", "", 0);
    }

    @Test
    public void connectivityRandomAppRestartAndReset() {
        android.app.Application app = Host.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network left as the test runner sets it up, the check reports available. A
        // DISCONNECTED info, and then no active info at all, must each read as unavailable.
        assertTrue(VideoShareUtils.isNetworkAvailable(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(VideoShareUtils.isNetworkAvailable(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(VideoShareUtils.isNetworkAvailable(app));

        // No promoted app: null (the in-house screens close at once); otherwise any of them.
        assertNull(VideoShareUtils.getRandomAdApp());
        AdCache.apps.add(item("com.example.a"));
        AdCache.apps.add(item("com.example.b"));
        Set<String> drawn = new HashSet<>();
        // Sixty draws from two items: if the pick were uniform, the chance of never drawing one of
        // them is 2 × 0.5^60, so the set must end up holding both packages.
        for (int i = 0; i < 60; i++) {
            // The list is not empty here, so a null result would throw at .packageName.
            drawn.add(VideoShareUtils.getRandomAdApp().packageName);
        }
        assertEquals(new HashSet<>(List.of("com.example.a", "com.example.b")), drawn);

        // With apps loaded a screen stays; once both lists are empty it goes back to the splash.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // AdCache.apps still holds the two items, so there is no restart: the activity keeps
        // running and nothing is started.
        VideoShareUtils.restartIfNeeded(screen);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        SharedPreferences prefs = app.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        // Seeds two preferences in the file that resetAppState clears, so the emptiness check
        // below shows the reset wiped them.
        prefs.edit().putString("pref_ad_platform_1", "fb").putInt("pref_ads_disable", 1).commit();
        // packageNames gets an entry, so its emptiness afterwards proves the reset cleared it
        // rather than that it started empty.
        AdCache.packageNames.add("com.example.a");
        VideoShareUtils.resetAppState(app);
        assertTrue(AdCache.apps.isEmpty() && AdCache.packageNames.isEmpty());
        assertTrue(prefs.getAll().isEmpty());

        // apps and packageNames are now both empty, so restartIfNeeded finishes the screen and
        // starts the splash.
        VideoShareUtils.restartIfNeeded(screen);
        assertTrue(screen.isFinishing());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHardikSecurityHenAveryAkanValentina.class.getName(), splash.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so the splash starts in a fresh task
        // with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }

    /** The view event carries computeSignature of its input as the Auth header. */
    @Test
    public void viewEventCarriesSignatureAsAuth() throws Exception {
        // Called first so that the static clientBuilder field is filled before reflection reads
        // it.
        RetrofitClient.getRetrofit();
        Field builderField = RetrofitClient.class.getDeclaredField("clientBuilder");
        Field retrofitField = RetrofitClient.class.getDeclaredField("retrofit");
        builderField.setAccessible(true);
        retrofitField.setAccessible(true);
        OkHttpClient.Builder builder = (OkHttpClient.Builder) builderField.get(null);
        List<String> auths = Collections.synchronizedList(new ArrayList<>());
        Interceptor spy = chain -> {
            auths.add(chain.request().header("Auth"));
            return chain.proceed(chain.request());
        };
        // A network interceptor sees the request as it is sent, after the application interceptors
        // have added their headers.
        builder.networkInterceptors().add(spy);
        // Clearing the cached Retrofit makes the next getRetrofit() build its client from the
        // builder that now holds the spy. The finally block clears it again, so later tests get a
        // client without the spy.
        retrofitField.set(null, null);
        try {
            VideoShareUtils.sendVideoEvent(3);
            // Waits at most 100 pumps of 50 ms, which is 5 s of looper time, for the request to
            // pass the interceptor.
            for (int i = 0; i < 100 && auths.isEmpty(); i++) {
                Host.pump(50);
            }
            String auth = VideoShareUtils.computeSignature("3");
            // Exactly one Auth header is expected, equal to the signature of the decimal text of
            // the id: sendVideoEvent(3) signs "3".
            assertEquals(List.of(auth), auths);
            // The header is 64 lower-case hex digits, the length of a 256-bit digest, and a
            // different input ("4") must give a different value.
            assertTrue(auth.matches("[0-9a-f]{64}"));
            assertFalse(auth.equals(VideoShareUtils.computeSignature("4")));
        } finally {
            builder.networkInterceptors().remove(spy);
            retrofitField.set(null, null);
        }
    }
}
