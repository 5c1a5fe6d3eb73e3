/*
 * Shows a full-screen list of videos as one or two VideoListFragment pages in a ViewPager, built
 * from the extras of the launching intent. When the "_from" extra equals "trending" (ignoring
 * case), it shows one page with data type "popular", shows the name label and hides the top bar.
 * Otherwise it shows an "all" page and then a "popular" page, and the two tab buttons and page
 * swipes both go through updateTabs to keep the highlight in step. As the ActionCallback it
 * reloads ads on every action and may open another screen. Resume and pause are passed on to
 * IronSource.
 */
package full_screen.videostatus.king.status.saver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import app.media.FragmentTabAdapter;
import app.videofeed.VideoListFragment;
import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;
import util.AdHelper;
import util.VideoShareUtils;

public class ActivityAllPopularTabAbashiriEmma extends AppCompatActivity implements View.OnClickListener, ActionCallback {
    private Toolbar toolbar;
    private RelativeLayout topBar;
    private TextView trendingNameLabel;
    private ImageView closeIcon;
    private TextView dash1Label, dash2Label;
    private LinearLayout dash1Tab, dash2Tab;
    private ImageView dash1Icon, dash2Icon;
    private ViewPager viewPager;
    private String dataType = "";
    /**
     * Bundle.getString without a default gives null for a missing key, so this can become null and
     * is passed on unchanged to both pages.
     */
    private String name = "";
    private String from = "";
    /**
     * The default of 1 holds only when there are no extras at all, and then the activity finishes
     * anyway; extras without "cat_id" make getInt return 0.
     */
    private int catId = 1;

    /**
     * Despite the names, popularFragment is given data type "all" and trendingFragment is given
     * "popular".
     */
    private VideoListFragment popularFragment, trendingFragment;
    private ActionCallback tabListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_main_penelope_caratasca_eliana);

        // With no extras the activity finishes and returns before any view lookup, so no adapter,
        // listener or ad call is set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataType = bundle.getString("data_type");
            name = bundle.getString("name");
            // Without a "_from" extra this stays "", which is not the trending mode.
            from = bundle.getString("_from", from);
            catId = bundle.getInt("cat_id");
        } else {
            finish();
            return;
        }

        topBar = findViewById(R.id.relativeTopBar);
        trendingNameLabel = findViewById(R.id.txtTrendingName);
        closeIcon = findViewById(R.id.imgClose);
        dash1Label = findViewById(R.id.txtDash1);
        dash2Label = findViewById(R.id.txtDash2);
        viewPager = findViewById(R.id.viewPager);
        dash1Tab = findViewById(R.id.linearDash1);
        dash2Tab = findViewById(R.id.linearDash2);
        dash1Icon = findViewById(R.id.imgDash1);
        dash2Icon = findViewById(R.id.imgDash2);

        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        getDelegate().getSupportActionBar().setTitle(getString(R.string.app_name));

        // The banner is attached through the window's root view, so it needs setContentView to
        // have run already.
        AdHelper.showBanner(this, getWindow().getDecorView().getRootView());

        tabListener = this;
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds(this);

        // The pages appear in the order they are added; the "0" and "1" strings are their titles.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        if (popularFragment == null) {
            popularFragment = new VideoListFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("data_type", "all");
            mBundle.putString("name", name);
            mBundle.putString("_from", from);
            mBundle.putInt("cat_id", catId);
            mBundle.putInt("tab_pos", 0);
            popularFragment.setArguments(mBundle);
        }

        if (trendingFragment == null) {
            trendingFragment = new VideoListFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("data_type", "popular");
            mBundle.putString("name", name);
            mBundle.putString("_from", from);
            mBundle.putInt("cat_id", catId);
            // tab_pos matches the index the page ends up at: 0 when it is the only page in
            // trending mode, 1 when it follows the "all" page.
            if (from.equalsIgnoreCase("trending")) {
                mBundle.putInt("tab_pos", 0);
            } else {
                mBundle.putInt("tab_pos", 1);
            }
            trendingFragment.setArguments(mBundle);
        }

        // This same test decides which pages exist, so it must agree with the tab_pos choice
        // above.
        if (from.equalsIgnoreCase("trending")) {
            trendingNameLabel.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.GONE);

            tabAdapter.addFragment(trendingFragment, "0");
        } else {
            trendingNameLabel.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);

            tabAdapter.addFragment(popularFragment, "0");
            tabAdapter.addFragment(trendingFragment, "1");
        }

        viewPager.setAdapter(tabAdapter);
        // A limit of 2 covers both pages, so neither list is torn down and rebuilt when the user
        // switches tabs.
        this.viewPager.setOffscreenPageLimit(2);

        // The pager starts on page 0 without calling onPageSelected for it, so the first highlight
        // is set by hand.
        updateTabs(0);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Keeps the tab colours in step when the user swipes instead of tapping.
                updateTabs(position);
            }
        });

        dash1Tab.setOnClickListener(this);
        dash2Tab.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

    }


    @SuppressLint("ResourceType")
    private void updateTabs(int position) {
        if (position == 0) {
            dash1Icon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.color_tab_selected), PorterDuff.Mode.SRC_IN);
            dash2Icon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.color_tab_normal), PorterDuff.Mode.SRC_IN);
            dash1Label.setTextColor(getResources().getColor(R.color.color_tab_selected));
            dash2Label.setTextColor(getResources().getColor(R.color.color_tab_normal));
        } else if (position == 1) {
            dash1Icon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.color_tab_normal), PorterDuff.Mode.SRC_IN);
            dash2Icon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.color_tab_selected), PorterDuff.Mode.SRC_IN);
            dash1Label.setTextColor(getResources().getColor(R.color.color_tab_normal));
            dash2Label.setTextColor(getResources().getColor(R.color.color_tab_selected));
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen, and the close icon reaches this same path.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgClose:
                onBackPressed();
                break;
            case R.id.linearDash1:
                // The tabs are recoloured here as well, because selecting the page that is already
                // shown does not fire onPageSelected.
                updateTabs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.linearDash2:
                updateTabs(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public final void onAction(int action) {
        // Actions that arrive while the activity is closing are dropped, so no ads load and no
        // screen opens for a dying activity.
        if (isFinishing()) {
            return;
        }

        // The work is posted to the UI thread because the callback may come from another thread;
        // on the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ZnkBigVideosEllaAlbertClara.getInstance().loadAds(ActivityAllPopularTabAbashiriEmma.this);
                // Only action 18 opens another screen from here
                if (action == 18) {
                    Intent intent = new Intent(ActivityAllPopularTabAbashiriEmma.this, ActivityStatusAndLyricalPeyton.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept every view this activity inflates.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource is told of the resume even when the activity is finishing, so it stays paired
        // with the onPause call below.
        IronSource.onResume(this);
        if (isFinishing()) {
            return;
        }
        // Skipped for a finishing activity.
        VideoShareUtils.restartIfNeeded(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

}
