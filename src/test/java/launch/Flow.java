package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import full_screen.videostatus.king.status.saver.CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna;
import start.Host;
import util.RetrofitClient;

/** This package's steps of the start: the launcher activity, the backend's reply, taps by text. */
final class Flow {
    /**
     * The appstart reply as first seen, kept unchanged and shared by all tests of this package.
     */
    private static JsonObject original;

    private Flow() {
    }

    /** Starts the backend (once) and keeps its appstart reply so that {@link #restore()} can undo changes. */
    static JsonObject appStart() throws Exception {
        JsonObject live = Host.backend().getAppStart();
        if (original == null) {
            // A deep copy, because tests change live in place and a plain reference would change
            // with it.
            original = live.deepCopy();
        }
        return live;
    }

    static JsonObject config() throws Exception {
        return appStart().getAsJsonArray("config").get(0).getAsJsonObject();
    }

    static void restore() throws Exception {
        JsonObject live = appStart();
        // Cleared and refilled in place rather than replaced, since the backend keeps serving this
        // same object.
        live.entrySet().clear();
        for (Map.Entry<String, JsonElement> e : original.entrySet()) {
            // Copied again so that a later change to live cannot reach original.
            live.add(e.getKey(), e.getValue().deepCopy());
        }
        // Also undoes any base-URL redirect a test made through api().
        api(Host.backend().getApiUrl());
    }

    /** Points the app's base-URL setting elsewhere and drops RetrofitClient's cached Retrofit. */
    static void api(String url) throws Exception {
        System.setProperty("api.base.url", url);
        // RetrofitClient keeps its Retrofit in a static field. Clearing it lets the next request
        // build one with the new base URL.
        Field f = RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The launcher activity, as Android starts it, after the appstart reply has come in. */
    static Activity splash() throws Exception {
        Activity a = Host.launch();
        Host.awaitStart();
        return a;
    }

    /** The exit screen's intent: Exitme on a cleared new task. */
    static void assertExit(Intent i) {
        assertEquals(CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("Exitme", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
    }

    /** The shown texts of the activity, laid out at 720x1280 (of only {@code part} when given). */
    static List<String> texts(Activity a, View... part) {
        View root = a.getWindow().getDecorView();
        // Measuring and laying out first lets views that fill on layout, such as pagers, add their
        // children before the texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> out = new ArrayList<>();
        collect(part.length > 0 ? part[0] : root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only visible, non-empty TextViews count, and nothing under a hidden group is visited.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the shown view with that text (or the row holding it). */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(a));
        }
        // Climbs to the nearest clickable ancestor, since the label itself is often not the
        // clickable view. With none, the topmost view reached is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // Hidden views and everything under them never match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
