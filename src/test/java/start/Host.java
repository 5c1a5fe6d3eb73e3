package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import backend.BackendServer;
import full_screen.videostatus.king.status.saver.ActivityStartScreenEliana;

/**
 * The host's part of running the app under Robolectric: the backend stand-in on loopback (with the
 * app's base-URL setting pointed at it), the main looper idled while replies come in, each activity
 * the app starts brought up as Android would, and each screen's visible text and picture.
 */
public final class Host {
    private static BackendServer backend;

    private Host() {
    }

    /**
     * Starts the backend stand-in once per JVM and points the app's base-URL setting at it. Screen
     * frames run only as app time passes, so endless animations (the splash's pulsing logo) leave
     * the main looper idle between frames. FileProvider's cached storage roots are dropped, since
     * each test gets a fresh external-storage folder.
     */
    public static synchronized BackendServer backend() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Reads FileProvider's private static field by name. If that field is absent, this throws
        // before the backend starts.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (backend == null) {
            // The port comes from -Dbackend.port and defaults to 0.
            backend = new BackendServer(Integer.getInteger("backend.port", 0));
            // Set before any activity is launched, so the app's first request already goes to this
            // backend.
            System.setProperty("api.base.url", backend.getApiUrl());
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for {@code millis} of app time, letting background replies arrive. */
    public static void pump(long millis) throws InterruptedException {
        // Advances app time in 50 ms steps. pump(1500) is 30 steps with about 300 ms of real
        // sleep, which gives background threads time to post replies.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Runs whatever is due at the final moment, including tasks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity as Android does. */
    public static Activity launch() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Runs the main looper until the app starts an activity, for at most 20 s of app time. */
    public static void awaitStart() throws InterruptedException {
        // 80 rounds of 250 ms give at most 20 s of app time. The loop peeks, so the intent is left
        // for started().
        for (int i = 0; i < 80 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            pump(250);
        }
    }

    /** The next intent the app started, without bringing its activity up. */
    public static Intent started() {
        // Consumes the intent, so each started intent is returned only once.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The splash as Android starts it: appstart fills the prefs and the promoted apps, then the start screen opens. */
    public static void splash() throws Exception {
        backend();
        launch();
        awaitStart();
        assertEquals(ActivityStartScreenEliana.class.getName(), started().getComponent().getClassName());
    }

    /** Brings up the next activity the app started, or returns null when it started none. */
    public static Activity next() {
        Intent intent = started();
        // Intents without a component, such as choosers and market links, are consumed but not
        // brought up.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every shown TextView (buttons included) of the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so only text a user could read is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Follows an adapter's notifications as its RecyclerView does: the rows they add up to, and
     * the first one that names a position the list did not have then.
     */
    public static final class Rows extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> adapter;
        private int count;
        private String fault;

        public Rows(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            count = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            // A full change carries no range, so the count is taken from the adapter again.
            count = adapter.getItemCount();
        }

        @Override
        public void onItemRangeInserted(int start, int n) {
            // Inserting at start == count appends, so it is still in range.
            told(start <= count, "inserted at " + start);
            count += n;
        }

        @Override
        public void onItemRangeRemoved(int start, int n) {
            // A removal must fit wholly inside the rows known at that time.
            told(start + n <= count, "removed at " + start);
            count -= n;
        }

        private void told(boolean inRange, String what) {
            // Only the first fault is kept. Later ones may just follow from it.
            if (!inRange && fault == null) {
                fault = what + " of " + count + " rows";
            }
        }

        /** Null while the notifications are in step with the adapter, else how they are not. */
        public String fault() {
            // Even with no range fault, the notified count must end equal to the adapter's count.
            return fault != null || count == adapter.getItemCount() ? fault : "told " + count + " rows, has " + adapter.getItemCount();
        }
    }

    /** Lays the activity's window out at the screen size and saves a PNG of it. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // Measured EXACTLY at display size, so the picture matches the screen whatever the window
        // had laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
