/*
 * Shows a vertically paging list of video feed entries passed in through intent extras, starting
 * at a chosen position, and places interstitial ads between swipes and around some user actions.
 * onCreate reads the list and paging values, then wires a page-change listener that counts swipes
 * and an item click listener that turns adapter action codes into ads, sharing, rating or
 * reporting. The ad-gated actions record the tapped position in currentIndex and request an
 * interstitial with code 70 or 40. onAction handles those same two codes by sharing or saving the
 * entry at currentIndex. loadVideos fetches one server page and appends it, and a tap on the error
 * view resets pageCode to 0 and reloads.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.VideoPlayerAdapter;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;

import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Random;

import model.extra.FeedResponse;
import model.extra.FeedResponse.FeedEntry;

import overridclass.videoviews.RecyclerViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiService;
import util.RetrofitClient;
import util.VideoShareUtils;

public class MainVideoPlayerAubreeJulia extends AppCompatActivity implements View.OnClickListener, ActionCallback {

    private RecyclerViewPager pager;
    private View loaderView, errorView;
    /**
     * Counts page changes since the activity was created; the listener compares it modulo
     * videoScrollCount to decide when an ad is due.
     */
    private int scrollCount = 0;
    /**
     * Sent with every fetch and included in the signed string, so every page of one listing uses
     * the same value until pageCode returns to 0 and a new one is drawn.
     */
    private long randomSeed = 0;
    private String dataType = "";
    /**
     * Page index sent to the server. At 0 a response replaces the list and errors fill the screen;
     * above 0 errors appear only as a snackbar.
     */
    public int pageCode = 0;
    private int startPosition = 0;
    private ArrayList<FeedEntry> videos = new ArrayList<>();

    public VideoPlayerAdapter adapter;
    /**
     * Index from which appended entries are reported to the adapter; loadVideos resets it to 0
     * together with clearing the list.
     */
    public int insertStart = 0;
    private Call<FeedResponse> videoCall;
    private int catId = 0;
    /**
     * Position of the last tapped entry. onAction reads it after the ad closes, so it must be set
     * before the interstitial is requested.
     */
    private int currentIndex = 0;
    private ActionCallback actionListener;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private int videoScrollCount = 0;
    private String appType = "";
    private SharedPreferences prefs;
    private RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full_player_assure_hack_jigar_for_video_hen_nora_capivara_eliana);
        pager = findViewById(R.id.postsRecyclerView);
        loaderView = findViewById(R.id.relative_loader);
        adContainer = findViewById(R.id.sampleAdplace);
        errorView = findViewById(R.id.relative_error);
        errorImage =  findViewById(R.id.imgErrorImage);
        headerText =  findViewById(R.id.txtHeadetText);
        descText =  findViewById(R.id.txtDesc);
        retryText =  findViewById(R.id.txtTapToRetry);
        actionListener =  this;
        Bundle extras = getIntent().getExtras();
        prefs =  getApplicationContext().getSharedPreferences("dec_full_scr", MODE_PRIVATE);
        // The defaults "5595" and 12 apply until the splash screen has stored server values under
        // these keys.
        appType =  prefs.getString("pref_app_type", "5595");
        // Used as a divisor in the page listener, so the stored value must be non-zero.
        videoScrollCount =  prefs.getInt("pref_video_scroll_count", 12);
        if (extras != null) {
            // Unchecked cast of the serialized list; a missing extra gives null, which is handled
            // just below.
            videos = (ArrayList<FeedEntry>) extras.getSerializable("arr_data_list");
            randomSeed = extras.getLong("random", 0);
            pageCode = extras.getInt("pagecode", 0);
            catId = extras.getInt("cat_id", 0);
            startPosition = extras.getInt("pos", 0);
            dataType = extras.getString("data_type");
            if (videos == null) {
                VideoShareUtils.showErrorToast(this);
                finish();
                // Returning after finish() keeps the adapter and listeners from being built around
                // a null list.
                return;
            }
             SafeLayoutManager layoutManager = new SafeLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            pager.setItemAnimator(null);
            pager.setLayoutManager(layoutManager);
            adapter =  new VideoPlayerAdapter(this, videos);
            pager.setAdapter(adapter);
            pager.setHasFixedSize(true);
            adapter.notifyDataSetChanged();

            // With the default count of 12, the placeholder appears on the 12th, 24th, 36th page
            // change, and so on; the interstitial request follows 1050 ms later.
            RecyclerViewPager.PageChangeListener listener =  new RecyclerViewPager.PageChangeListener() {
                @Override
                public void onPageChanged() {
                    scrollCount = scrollCount + 1;
                    if (scrollCount % videoScrollCount == 0) {
                        adContainer.setVisibility(View.VISIBLE);
                        // The Handler is created on the main thread, so the delayed runnable also
                        // runs there and may change view visibility.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adContainer.setVisibility(View.GONE);
                                ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(15, actionListener);
                            }
                        }, 1050);
                    }
                }
            };
            // The pager exposes its listener list as a public field that can still be null, so it
            // is created before the first add.
            if (pager.pageChangeListeners == null) {
                pager.pageChangeListeners = new ArrayList<>();
            }
            pager.pageChangeListeners.add(listener);

            adapter.itemClickListener =  new VideoPlayerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos, int action) {
                    // A position of -1 is ignored, so videos.get is only reached with a real
                    // index.
                    if (pos != -1) {
                        FeedEntry modal =  videos.get(pos);
                        currentIndex = pos;
                        if (action == 9981) {
                            onBackPressed();
                        } else if (action == 3) {
                            // The placeholder shows for 650 ms, then hides, and interstitial code
                            // 70 is requested; onAction later shares this entry to WhatsApp.
                            adContainer.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adContainer.setVisibility(View.GONE);
                                    ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(70, actionListener);
                                }
                            }, 650);
                        } else if (action == 4) {
                            // Same sequence as the branch above, but with code 40, which onAction
                            // handles by saving the entry's video.
                            adContainer.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adContainer.setVisibility(View.GONE);
                                    ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(40, actionListener);
                                }
                            }, 650);
                        } else if (action == 921) {
                            VideoShareUtils.showReportDialog(MainVideoPlayerAubreeJulia.this, modal.id, appType);
                        } else if (action == 922) {
                            // The app message and the download link are joined with no separator,
                            // so any spacing has to come from the string resources.
                            String shareBody =  getResources().getString(R.string.ShareAppMsg) + MainVideoPlayerAubreeJulia.this.getString(R.string.appdownload_link);
                            Intent sharingIntent =  new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        } else if (action == 923) {
                            try {
                                Intent i =  new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("market://details?id=" + MainVideoPlayerAubreeJulia.this.getPackageName()));
                                startActivity(i);
                            } catch (Exception exce) {
                                exce.printStackTrace();
                            }
                        } else if (action == 924) {
                            // This is the same dialog as action 921, but with 0 in place of the
                            // entry's id field.
                            VideoShareUtils.showReportDialog(MainVideoPlayerAubreeJulia.this, 0, appType);
                        }
                    }
                }
            };
            ZnkBigVideosEllaAlbertClara.getInstance().loadAds(this);
            errorView.setOnClickListener(this);
            // Scrolls only when the requested position exists in the list; otherwise the pager
            // stays at the first entry.
            if (videos.size() > startPosition) {
                adapter.notifyItemChanged(startPosition);
                pager.scrollToPosition(startPosition);
            }
        } else {
            VideoShareUtils.showErrorToast(this);
            finish();
        }
    }

    /**
     * Statuses 1, 2 and 3 set the no-connection, server-failure and no-data texts; any other value
     * only makes the view visible with whatever text it had before.
     */
    private void showError(int statusType) {
        retryText.setText("Tap to retry");
        if (statusType == 1) {
            headerText.setText("No Internet Connection");
            descText.setText("You are not connected to the internet. Make sure Wi-Fi or Mobile data is on, Airplane Mode is off and try again.");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        } else if (statusType == 2) {
            headerText.setText("Something went wrong !");
            descText.setText("We're sorry. Something went wrong at our end. Please refresh this page or try after sometime.");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        } else if (statusType == 3) {
            headerText.setText("No data Found !");
            descText.setText("We can not find any data, you are searching for ! May be little spelling mistake or actually there is no data !");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        }
        errorView.setVisibility(View.VISIBLE);
        new StringBuilder("error_video_fetch_").append(statusType);
        VideoShareUtils.logEvent();
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

   /**
    * Requests one feed page for the current pageCode, category, data type and app type. Success
    * and failure are handled in the callback on the main thread.
    */
   public void loadVideos() {
        if (pageCode == 0) {
            Random rand = new Random();
            // nextInt(900000000) returns 0 to 899999999, so the seed ranges from -100000000 to
            // 799999999.
            randomSeed = rand.nextInt(900000000) - 100000000;
        }
        // The signature covers catId, dataType, seed, pageCode and appType concatenated in that
        // order. For example, 5, "new", 42, 0 and "5595" give "5new4205595", so the order must
        // match what the server expects.
        videoCall = RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchFeeds(VideoShareUtils.computeSignature(catId + dataType + String.valueOf(randomSeed) + pageCode + appType), pageCode, randomSeed, dataType, appType, catId);
        videoCall.enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                try {
                    // For the first page the old entries are cleared before appending, so a reload
                    // replaces the list instead of extending it.
                    if (pageCode == 0) {
                        loaderView.setVisibility(View.GONE);
                        videos.clear();
                        insertStart = 0;
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().status==1) {
                            if (response.body().data.size() > 0) {
                                videos.addAll(response.body().data);
                                // The range runs from insertStart to the end of the list; on a
                                // first page with 10 entries this is (0, 10).
                                adapter.notifyItemRangeInserted(insertStart, videos.size() - insertStart);
                                hideError();
                            } else {
                                if (videos.size() == 0) {
                                    return;
                                }
                            }
                        } else if (response.body().status==0) {
                            if (pageCode > 0) {
                                hideError();
                            } else {
                                showError(3);
                            }
                        } else if (response.body().status==99) {
                            VideoShareUtils.resetAppState(getApplicationContext());
                        } else if (response.body().status==100) {
                            VideoShareUtils.showToast(response.body().message, MainVideoPlayerAubreeJulia.this);
                            finish();
                            Intent intent =  new Intent(MainVideoPlayerAubreeJulia.this, SplashHardikSecurityHenAveryAkanValentina.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx HTTP reply is handled like a failure: a snackbar on later
                        // pages, the full error view on the first.
                        if (pageCode > 0) {
                            VideoShareUtils.showStatusSnackbar(MainVideoPlayerAubreeJulia.this, 2);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    if (pageCode > 0) {
                        VideoShareUtils.showStatusSnackbar(MainVideoPlayerAubreeJulia.this, 2);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                // A cancelled call produces no error message.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageCode > 0) {
                        VideoShareUtils.showStatusSnackbar(MainVideoPlayerAubreeJulia.this, 2);
                    } else {
                        showError(2);
                    }
                    // The loader is hidden here on failure; on a successful first page it is
                    // hidden at the top of onResponse.
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            // A retry is attempted only when the network is available; without it the
            // no-connection error is shown instead.
            if (VideoShareUtils.isNetworkAvailable(this)) {
                pageCode = 0;
                hideError();
                loaderView.setVisibility(View.VISIBLE);
                loadVideos();
            } else {
                showError(1);
            }
        }
    }

    @Override
    public final void onAction(final int action) {
        if (isFinishing()) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action == 40) {
                    // Reloads ads, as the default branch does, and then saves the entry at
                    // currentIndex using its videoUrl field.
                    ZnkBigVideosEllaAlbertClara.getInstance().loadAds(MainVideoPlayerAubreeJulia.this);
                    FeedEntry modal = videos.get(currentIndex);
                    VideoShareUtils.saveVideoWithPermission(MainVideoPlayerAubreeJulia.this, modal.videoUrl);
                    return;
                }

                if (action == 70) {
                    // The entry's id is sent as an event before the title and link are shared
                    // together with the video URL.
                    FeedEntry modal =  videos.get(currentIndex);
                    VideoShareUtils.sendVideoEvent(modal.id);
                    String shareBody = modal.title + "\n\n" + getString(R.string.appsharelink);
                    VideoShareUtils.shareToWhatsApp(MainVideoPlayerAubreeJulia.this, shareBody, modal.videoUrl);
                    return;
                }

                if (action == 2) {
                    // Finishes this screen and restarts the splash screen in a cleared new task,
                    // as for server status 100.
                    finish();
                    Intent intent =  new Intent(MainVideoPlayerAubreeJulia.this, SplashHardikSecurityHenAveryAkanValentina.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                // Any other code only reloads the ads.
                ZnkBigVideosEllaAlbertClara.getInstance().loadAds(MainVideoPlayerAubreeJulia.this);
            }
        });
    }

    @Override
    public void onStart() {
        // The activity is registered on the event bus here and unregistered in onStop, so it is
        // registered only while visible.
        ZnkBigVideosEllaAlbertClara.getBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ZnkBigVideosEllaAlbertClara.getBus().unregister(this);
        super.onStop();
    }

    @Override
    protected  void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource is given every resume and pause of this activity.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's player is shared by every page, so it is released once, here.
        if (adapter != null) {
            adapter.exoPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs any shared-element exit transition before finishing; with no transition set, it
        // simply finishes.
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
    }

    /**
     * The constructor always passes VERTICAL and false to its superclass, whatever arguments are
     * given. onLayoutChildren catches an IndexOutOfBoundsException during layout and logs it
     * instead of letting it crash the activity.
     */
    final class SafeLayoutManager extends LinearLayoutManager {

        SafeLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }

    }
}
