/*
 * Shows a three-column grid of promoted apps from AdCache.categories, with buttons to exit the app
 * or to close just this screen. Setup runs only when the launching intent carries extras; with
 * none, the activity finishes at once. Tapping a grid item opens the store page for that item's
 * package name. The exit button starts the close activity with a flag that makes it finish itself,
 * and because the task is cleared first, no activity of the app is left running.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import model.extra.AppConfigResponse;
import util.AdCache;

public class ActivityBackAdsScreenEmmaAbertAubree extends AppCompatActivity {

    private MediaAdapter adapter;
    /**
     * A copy of AdCache.categories taken in onCreate. The adapter and the click listener index
     * into this list, so later adds to or removals from the cache do not shift positions here.
     */
    private final ArrayList<AppConfigResponse.MediaItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView exitText, cancelText;
    /**
     * Stays "yes" when the extras lack "is_exit_app".
     */
    private String isExitApp = "yes";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_ads_camila_capivara_arianna);
        recyclerView = findViewById(R.id.postsRecyclerView);
        exitText = findViewById(R.id.txtExitAPp);
        cancelText = findViewById(R.id.txtCancel);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Only an explicit value changes the mode. For example, "No" hides the exit button
            // below because the match ignores case, while any other value leaves the button shown.
            isExitApp = b.getString("is_exit_app", isExitApp);

            SafeGridLayoutManager layoutManager = new SafeGridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            items.clear();
            items.addAll(AdCache.categories);
            adapter = new MediaAdapter(ActivityBackAdsScreenEmmaAbertAubree.this, items);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.listener = new MediaAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // -1 is the value RecyclerView uses for no position, and skipping it keeps
                    // items.get from getting an invalid index. If no app can handle the market:
                    // URI, the call throws, and the catch only logs it.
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

            if (isExitApp.equalsIgnoreCase("no")) {
                exitText.setVisibility(View.GONE);
            }

            exitText.setOnClickListener((v) -> {
                Intent intent = new Intent(this, CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class);
                intent.putExtra("Exitme", true);
                // Clearing the task removes every activity in it below the new one, which finishes
                // itself on seeing Exitme. That leaves the app with nothing on screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
            });

            cancelText.setOnClickListener((v) -> {
                finish();
            });

        } else {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The grid always has three columns, because the literal 3 is what reaches the superclass.
     */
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
}
