package feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import retrofit2.Retrofit;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.R;
import model.extra.FeedResponse.FeedEntry;
import start.Host;
import util.RetrofitClient;

/** Shared steps of the feed tests: the app's start up to the dashboard, and waiting on the UI. */
final class Feed {
    private Feed() {
    }

    /** The dashboard as the start screen opens it (after the splash), with the home feed's first page laid out. */
    static ActivityController<ActivityMainDashArianna> dashboard() throws Exception {
        Host.splash();
        ActivityController<ActivityMainDashArianna> c = Robolectric.buildActivity(ActivityMainDashArianna.class, new Intent()).setup();
        // More than one child means the header plus at least one video row have been laid out.
        assertTrue(until(() -> list(c.get(), 0).getChildCount() > 1));
        return c;
    }

    /** The user comes back from the screen the activity opened (its exit transition ends). */
    static void back(ActivityController<?> c) throws Exception {
        // The full return path: pause, stop, restart and then resume, followed by time for the
        // exit transition.
        c.pause().stop().restart().resume();
        Host.pump(200);
    }

    /** The list of the pager's page. */
    static RecyclerView list(AppCompatActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // getView() is null until the page's fragment has made its view. until() treats the
        // resulting NullPointerException as "not yet".
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.postsRecyclerView);
    }

    /**
     * Runs the main looper (replies arriving meanwhile) until the condition holds, at most 30 s of
     * app time; a view not there yet (NullPointerException) counts as not holding.
     */
    static boolean until(BooleanSupplier condition) throws Exception {
        // 300 × 100 ms = 30 s of app time at most.
        for (int i = 0; i < 300 && !holds(condition); i++) {
            Host.pump(100);
        }
        // Checked once more so the last pump still counts.
        return holds(condition);
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** The titles of the video rows (view type 1) laid out in the list, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only video rows; the header and the loading row (view type 999 in HomeFeedTest) are
            // skipped.
            if (list.getChildViewHolder(row).getItemViewType() == 1) {
                out.add(((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            }
        }
        return out;
    }

    /** The first video row laid out (not one being animated away). */
    static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // NO_POSITION marks a row being removed, whose holder no longer belongs to the
            // adapter.
            if (holder.getItemViewType() == 1 && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps the first video row laid out and returns the activity this started. */
    static Intent open(RecyclerView list) throws Exception {
        // Waits for pending adapter updates, so the tapped row is bound to its current position.
        assertTrue(until(() -> !list.hasPendingAdapterUpdates() && row(list) != null));
        row(list).performClick();
        return Host.started();
    }

    @SuppressWarnings("unchecked")
    static List<FeedEntry> entries(Intent player) {
        return (List<FeedEntry>) player.getSerializableExtra("arr_data_list");
    }

    /** How many different entries the player got. */
    static int distinct(Intent player) {
        // Counts ids, so an entry repeated across pages counts once.
        Set<Integer> ids = new HashSet<>();
        for (FeedEntry e : entries(player)) {
            ids.add(e.id);
        }
        return ids.size();
    }

    /** Clicks the laid-out row of that adapter position. */
    static void tap(RecyclerView list, int position) {
        // Throws NullPointerException if that position is not laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A drag of the pager by most of its width towards the next page. */
    static void swipe(ViewPager pager) throws Exception {
        pager.beginFakeDrag();
        for (int i = 0; i < 7; i++) {
            // Seven steps of 10 % of the width, 70 % in all; a negative offset goes towards the
            // next page.
            pager.fakeDragBy(-pager.getWidth() * 0.1f);
            Host.pump(20);
        }
        pager.endFakeDrag();
        Host.pump(500);
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Until closed, the app's cached Retrofit answers every post/fetchdatafeed/ request with this
     * HTTP code and body (the backend stand-in has no reply such as status 99/100 or a server
     * error), or refuses the connection after a moment (as over a network) when the code is
     * negative; other requests still reach the stand-in.
     */
    static AutoCloseable feedReply(int code, String json) throws Exception {
        Field field = RetrofitClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit real = RetrofitClient.getRetrofit();
        // The new client keeps the real client's settings. Only paths ending in "fetchdatafeed/"
        // get the canned reply; all other requests go through.
        OkHttpClient client = ((OkHttpClient) real.callFactory()).newBuilder().addInterceptor(chain ->
                !chain.request().url().encodedPath().endsWith("fetchdatafeed/") ? chain.proceed(chain.request())
                        : code < 0 ? refuse() : new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("canned")
                        .body(ResponseBody.create(MediaType.parse("application/json"), json)).build()).build();
        // Replaces the cached Retrofit; the returned closer puts the same instance back, even when
        // the try block throws.
        field.set(null, real.newBuilder().client(client).build());
        return () -> field.set(null, real);
    }

    private static okhttp3.Response refuse() throws java.net.ConnectException {
        // Parks only the worker thread that runs the call for 0.5 s; the main looper keeps
        // running.
        java.util.concurrent.locks.LockSupport.parkNanos(500_000_000L);
        throw new java.net.ConnectException("refused");
    }
}
