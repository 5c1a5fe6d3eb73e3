/*
 * Start screen that shows the promoted-app grid and a native ad, then moves on to the dashboard.
 * When AdCache.categories is empty, it skips the grid and the native ad and requests the
 * interstitial straight away. Otherwise, a tap on the card or the start area requests it. onAction
 * is the callback handed to the ad helper, and when it fires it opens ActivityMainDashArianna and
 * finishes this screen. The native ad listeners read adLoader and dummyAdLayout from this
 * activity, so those fields are package-visible.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;
import model.extra.AppConfigResponse;
import util.AdCache;

public class ActivityStartScreenEliana extends AppCompatActivity implements View.OnClickListener, ActionCallback {
    private MediaAdapter adapter;
    private final ArrayList<AppConfigResponse.MediaItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private CardView cardParent;
    private RelativeLayout startLayout;
    private boolean adLoaded = false;
    /**
     * Read by NativeAdLoadedListener so that it acts only once the request has stopped loading.
     */
    AdLoader adLoader;
    private ActionCallback adCloseListener;
    RelativeLayout dummyAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen_cahora_aubree);
        recyclerView = findViewById(R.id.postsRecyclerView);
        cardParent = findViewById(R.id.cardParent);
        startLayout = findViewById(R.id.realtiveStart);
        dummyAdLayout = findViewById(R.id.dummyadrel);

        // With no promoted apps there is nothing to show. The listener is set before the
        // interstitial is requested, and onCreate stops here, leaving the grid, the adapter and
        // the native ad unset.
        if (AdCache.categories.size() <= 0) {
            adCloseListener = this;
            showInterstitial();
            return;
        }

        SafeGridLayoutManager layoutManager = new SafeGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        items.clear();
        items.addAll(AdCache.categories);
        adapter = new MediaAdapter(ActivityStartScreenEliana.this, items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.listener = new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position != -1) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + items.get(position).packageName.trim()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        adLoader = new AdLoader.Builder(this, getString(R.string.native_id_admob))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new AdFailureListener(this))
                .build();
        // Requests exactly one native ad. The loaded listener places it in the smartad container,
        // and a failure hides the placeholder layout.
        adLoader.loadAds(new AdRequest.Builder()
                        .addTestDevice(getString(R.string.admob_test_device))
                        .build()
                , 1);

        // Set before the click listeners below, so any tap passes a non-null callback to
        // showInterstitial.
        adCloseListener = this;
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds(this);
        cardParent.setOnClickListener(this);
        startLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.realtiveStart:
            case R.id.cardParent:
                showInterstitial();
                break;
            default:
                break;
        }
    }

    private void showInterstitial() {
        ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(99, adCloseListener);
    }

    @Override
    public final void onAction(int adType) {
        // A callback that arrives while the screen is already finishing must not start the
        // dashboard from it.
        if (isFinishing())
            return;
        // Posted to the UI thread because this class does not control which thread the ad helper
        // calls back on, and startActivity and finish belong on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityStartScreenEliana.this, ActivityMainDashArianna.class);
                startActivity(intent);
                finish();
            }
        });
    }

    final class SafeGridLayoutManager extends GridLayoutManager {
        SafeGridLayoutManager(Context context, int spanCount) {
            super(context, 3);
        }

        // Ignores index errors raised while laying out children
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try { super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) { e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
