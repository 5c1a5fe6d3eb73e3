package player;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import java.util.ArrayList;
import model.extra.FeedResponse;
import org.robolectric.Robolectric;
import start.Host;
import util.ApiService;
import util.InHouseInterstitial;
import util.RetrofitClient;
import util.VideoShareUtils;

/** The player as the home feed opens it: a page of fetchdatafeed entries and the feed's extras. */
final class Feed {
    /**
     * A fixed seed. It goes into the signature and to the player as "random", so the test and the
     * player ask for the same pages.
     */
    static final long SEED = 42;

    private Feed() {
    }

    /** Page {@code page} of all categories, as the home feed received it. */
    static ArrayList<FeedResponse.FeedEntry> page(int page) throws Exception {
        // The signed string joins the same values passed to fetchFeeds below. Changing one without
        // the other breaks the signature.
        String sig = VideoShareUtils.computeSignature("0all" + SEED + page + "5595");
        // Copied into an ArrayList, which is Serializable, so it can go into the intent as
        // "arr_data_list".
        return new ArrayList<>(RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchFeeds(sig, page, SEED, "all", "5595", 0).execute().body().data);
    }

    static Intent intent(ArrayList<FeedResponse.FeedEntry> list, int pos, int pageCode) {
        return new Intent(Host.app(), MainVideoPlayerAubreeJulia.class).putExtra("arr_data_list", list)
                .putExtra("random", SEED).putExtra("pagecode", pageCode).putExtra("pos", pos)
                .putExtra("data_type", "all").putExtra("cat_id", 0);
    }

    static MainVideoPlayerAubreeJulia open(Intent intent) throws Exception {
        MainVideoPlayerAubreeJulia a = Robolectric.buildActivity(MainVideoPlayerAubreeJulia.class, intent).setup().get();
        Host.pump(500);
        return a;
    }

    static RecyclerView pager(Activity a) {
        return a.findViewById(R.id.postsRecyclerView);
    }

    /** The page of the pager at adapter position {@code pos}. */
    static View row(Activity a, int pos) {
        // null when that page is not bound, for example off screen.
        RecyclerView.ViewHolder h = pager(a).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** Brings up the interstitial the app started and closes it as the user would. */
    static void closeAd() throws Exception {
        Activity ad = Host.next();
        assertTrue(ad instanceof InHouseInterstitial);
        // The ad may already have finished by itself; the close click is then skipped.
        if (!ad.isFinishing()) {
            ad.findViewById(R.id.imgClose).performClick();
        }
        Host.pump(500);
    }

    /** Swipes the pager to page {@code pos} and lets it settle. */
    static void pageTo(Activity a, int pos) throws Exception {
        pager(a).smoothScrollToPosition(pos);
        Host.pump(1500);
        // Waits up to 20 more rounds of 500 ms (10 s) for the scroll to become idle.
        for (int i = 0; i < 20 && pager(a).getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            Host.pump(500);
        }
    }

    /** Clicks view {@code id} of page {@code pos}. */
    static void tap(Activity a, int pos, int id) throws Exception {
        // Throws if page pos is not bound, so call pageTo first.
        row(a, pos).findViewById(id).performClick();
        Host.pump(200);
    }
}
