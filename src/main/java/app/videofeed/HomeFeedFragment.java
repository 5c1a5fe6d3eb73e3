/*
 * Shows a scrolling feed of videos in a two-column grid, with an extra first entry, a
 * popular-videos list, native ads mixed in at every ninth row, and interstitials after set numbers
 * of clicks or page loads. onViewCreated sets up the grid and the click and scroll listeners, then
 * calls loadFirstPage; fetchPage sends a signed request whose callback fills the items list that
 * MixedFeedAdapter draws, while PopularLoadCallback fills videoItems. pageCode, canLoadMore,
 * loadingIndex and randomSeed carry the paging state between the scroll listener, refresh and the
 * callbacks. A video tap either opens the player at once or first goes through an interstitial,
 * and onAction opens the player when it is called with type 56.
 */
package app.videofeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;
import app.media.MixedFeedAdapter;
import full_screen.videostatus.king.status.saver.ActivityAllPopularTabAbashiriEmma;
import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.SplashHardikSecurityHenAveryAkanValentina;
import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;

import model.extra.FeedResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Response;

import util.ApiService;
import util.RetrofitClient;
import util.VideoShareUtils;

public final class HomeFeedFragment extends Fragment implements View.OnClickListener, ActionCallback {

    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Draws items and videoItems; this fragment changes both lists directly, so each change is
     * followed by the matching notify call on this adapter.
     */
    MixedFeedAdapter adapter;
    private View loadingView, errorView;
    private ImageView errorImage;
    private TextView errorTitle, errorMessage, retryText;
    private AdLoader adLoader;
    private SharedPreferences prefs;
    /**
     * Set to this fragment in onCreate and handed to every showInterstitial call as the
     * ActionCallback, so onAction is the callback for those calls.
     */
    ActionCallback closeListener;
    RelativeLayout adPlaceholder;
    /**
     * Feed rows in adapter order: index 0 is an empty FeedEntry, then video entries,
     * UnifiedNativeAd objects at inserted positions, and one null at the end while a later page
     * loads.
     */
    final ArrayList<Object> items = new ArrayList<>();
    /**
     * Popular videos from the separate popular request; for type 45 clicks, clickedPosition
     * indexes this list.
     */
    final ArrayList<FeedResponse.FeedEntry> videoItems = new ArrayList<>();
    /**
     * Loaded native ads; each inserted row picks one at random, so one ad can fill several rows.
     * Cleared on refresh.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Adapter count taken once before each ad-insertion pass, so the pass covers only the rows
     * present when it starts.
     */
    private int itemCount = 0;
    /**
     * Indexes that already got an ad, so each multiple of 9 gets at most one across pages; cleared
     * on refresh.
     */
    private final ArrayList<Integer> insertedAdPositions = new ArrayList<>();
    // randomseed
    private long randomSeed = 0;
    /**
     * Index of the null loading row added by the scroll listener; the callbacks remove the row at
     * this index.
     */
    int loadingIndex = 0;
    /**
     * Every scrollCount-th page load also shows an interstitial; onCreate replaces the initial 5
     * with the stored value, default 8.
     */
    private int scrollCount = 5;
    /**
     * Lets the scroll listener start one page request at a time: cleared when a request starts,
     * set again after success or failure, and left false when the feed runs out until refresh.
     */
    private boolean canLoadMore = true;
    private retrofit2.Call<FeedResponse> apiCall;
    /**
     * Page number sent to the server; 0 is the first page, whose response rebuilds items. The
     * scroll listener raises it before a load, and failed loads lower it again.
     */
    private int pageCode = 0;
    /**
     * Kept from the click so openPlayer can run later, after the interstitial, with the same row.
     */
    private int clickedPosition = 0, clickedType = 0;
    /**
     * clickCount counts type 0 and 45 clicks and every clickThreshold-th one goes through an
     * interstitial; clickThreshold is used as a modulus, so the stored value must be above zero.
     */
    private int clickThreshold = 3, clickCount = 0;
    /**
     * Sent with every request and part of the signature string; defaults to the string stored in
     * onCreate.
     */
    private String appType = "";
    private int catId = 0;
    /**
     * Tapped view, used as the shared element of the transition into the player.
     */
    private View clickedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are read once here; only catId is read again, at each fetchPage.
        prefs = getActivity().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        appType = prefs.getString("pref_app_type", "5595");
        catId = prefs.getInt("ap_cat_id", 0);
        clickThreshold = prefs.getInt("pref_click_count", 5);
        scrollCount = prefs.getInt("pref_scroll_count", 8);
        // Set before any click or scroll can call showInterstitial, which needs it.
        closeListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_dash_top_cahora_lydia, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adPlaceholder = (RelativeLayout) view.findViewById(R.id.sampleAdplace);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.postsRecyclerView);
        loadingView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        errorTitle = (TextView) view.findViewById(R.id.txtHeadetText);
        errorMessage = (TextView) view.findViewById(R.id.txtDesc);
        retryText = (TextView) view.findViewById(R.id.txtTapToRetry);
        refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        // The adapter gets both lists; the ten-row native-ad passes and the load-more steps below
        // call its notify methods after each change.
        adapter = new MixedFeedAdapter(getActivity(), items, videoItems);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // only view type 1 takes a single column, everything else spans the full row
                if (adapter.getItemViewType(position) != 1) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // No item animator, so the many insert and remove notifications below are applied without
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A pos of -1 is ignored. type picks the row kind: 0 is a feed video with pos indexing
        // items, 44 opens the explore screen, and 45 is a popular video with mPos indexing
        // videoItems.
        adapter.clickListener = new MixedFeedAdapter.MixedItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, int type, int mPos) {
                if (pos != -1) {
                    clickedView = view;
                    // normal video positon
                    if (type == 0) {
                        clickedPosition = pos;
                        clickedType = type;
                        clickCount++;
                        // Every clickThreshold-th click shows the placeholder, then an
                        // interstitial after 650 ms. Once that ad closes (type 56), onAction
                        // opens the player. With the default threshold of 5, the 5th, 10th and
                        // later clicks go through the ad.
                        if (clickCount % clickThreshold == 0) {
                            adPlaceholder.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new DelayedAdRunnable(HomeFeedFragment.this), 650);
                        } else {
                            openPlayer();
                        }
                    }
                    // slider item
                    else if (type == 44) {
                        // explore category
                        Intent i = new Intent(getActivity(), ActivityAllPopularTabAbashiriEmma.class);
                        i.putExtra("data_type", "popular");
                        i.putExtra("_from", "trending");
                        i.putExtra("cat_id", 0);
                        i.putExtra("name", "Explore Trending Videos");
                        startActivity(i);
                    }
                    // popular video item
                    else if (type == 45) {
                        // mPos is the index in videoItems, which openPlayer reads for type 45; the
                        // click counter and ad step are shared with type 0.
                        clickedPosition = mPos;
                        clickedType = type;
                        clickCount++;
                        if (clickCount % clickThreshold == 0) {
                            adPlaceholder.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new DelayedAdRunnable(HomeFeedFragment.this), 650);
                        } else {
                            openPlayer();
                        }
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can start a load.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // The end is in view when first visible position plus child count reaches the
                    // total, e.g. 12 + 8 >= 20.
                    if (canLoadMore && visibleItemCount + pastVisibleItems >= totalItemCount) {
                        View lastItemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // The last child's bottom must also lie inside the list, so the end row is
                        // fully shown before loading.
                        if (lastItemView.getBottom() <= recyclerView.getHeight()) {
                            pageCode++;
                            // pageCode is raised first, so with scrollCount 8 the loads of pages
                            // 8, 16 and so on also show an interstitial of type 1 after 950 ms;
                            // onAction does not open the player for type 1.
                            if (pageCode % scrollCount == 0) {
                                adPlaceholder.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adPlaceholder.setVisibility(View.GONE);
                                        ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(1, closeListener);
                                    }
                                }, 950);
                            }

                            if (VideoShareUtils.isNetworkAvailable(getActivity())) {
                                // canLoadMore is cleared so later scroll events start no second
                                // request; loadingIndex is taken before the null row is appended,
                                // so it is that row's index while the adapter count matches
                                // items.size(). The insert notice is posted to the RecyclerView so
                                // the adapter is not notified from inside the scroll callback.
                                canLoadMore = false;
                                loadingIndex = adapter.getItemCount();
                                items.add(null);
                                recyclerView.post(new LoadMoreRunnable(HomeFeedFragment.this));
                                fetchPage();
                            } else {
                                // Nothing loads offline, so the page is asked for again next time.
                                pageCode--;
                                showMessage(1);
                            }
                        }
                    }
                }
            }
        });
        // Setup refresh listener which trigger new data loading
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        errorView.setOnClickListener(HomeFeedFragment.this);
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds((android.support.v7.app.AppCompatActivity) getActivity());
        loadFirstPage();
    }

    /**
     * Opens the player for the row kept in clickedPosition and clickedType; called directly on a
     * click, or from onAction once type 56 comes back.
     */
    private void openPlayer() {
        if (clickedType == 0) {
            // Ad rows open nothing.
            if (items.get(clickedPosition) instanceof UnifiedNativeAd) {
                return;
            }
            FeedResponse.FeedEntry item = (FeedResponse.FeedEntry) items.get(clickedPosition);
            VideoShareUtils.sendVideoEvent(item.id);
            ArrayList<FeedResponse.FeedEntry> listData = new ArrayList<>();
            int mPosition = 0;
            // The player list keeps only entries with an id, skipping the null loading row and
            // ads, so positions can differ from items: items [A, B, ad, C] give [A, B, C], and C
            // moves from index 3 to 2.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && !(items.get(i) instanceof UnifiedNativeAd)) {
                    if (((FeedResponse.FeedEntry) items.get(i)).id != null) {
                        listData.add((FeedResponse.FeedEntry) items.get(i));
                    }
                }
            }
            // The tapped entry's position is found by id, first match wins; without a match the
            // player starts at 0.
            if (listData.size() > 0) {
                for (int i = 0; i < listData.size(); i++) {
                    if ((listData.get(i)).id.equals(item.id)) {
                        mPosition = i;
                        break;
                    }
                }
            }

            Intent intent = new Intent(getActivity(), MainVideoPlayerAubreeJulia.class);
            // The whole filtered list goes to the player with the seed, page number, category and
            // data type "all".
            intent.putExtra("arr_data_list", listData);
            intent.putExtra("random", randomSeed);
            intent.putExtra("pagecode", pageCode);
            intent.putExtra("pos", mPosition);
            intent.putExtra("data_type", "all");
            intent.putExtra("cat_id", catId);

            // The tapped view is the shared element of the transition, under the name "someimg".
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), clickedView, "someimg");
            startActivity(intent, options.toBundle());

        } else if (clickedType == 45) {
            // Popular videos need no filtering: videoItems goes whole and clickedPosition is
            // already its index.
            FeedResponse.FeedEntry item = videoItems.get(clickedPosition);
            VideoShareUtils.sendVideoEvent(item.id);

            Intent i = new Intent(getActivity(), MainVideoPlayerAubreeJulia.class);
            i.putExtra("arr_data_list", videoItems);
            i.putExtra("random", randomSeed);
            i.putExtra("pagecode", pageCode);
            i.putExtra("pos", clickedPosition);
            i.putExtra("data_type", "all");
            i.putExtra("cat_id", catId);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), clickedView, "someimg");
            startActivity(i, options.toBundle());
        }
    }

    /**
     * Pull-to-refresh: the spinner shows, and the posted run starts again from page 0; items
     * itself is rebuilt only when page 0's response arrives.
     */
    public void refresh() {
        refreshLayout.setRefreshing(true);
        if (!VideoShareUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.setRefreshing(false);
            showMessage(1);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (VideoShareUtils.isNetworkAvailable(getActivity())) {

                    // Paging restarts at 0 and ad state is emptied, so the rebuilt list gets fresh
                    // ads at fresh positions.
                    pageCode = 0;
                    canLoadMore = true;
                    if (nativeAds != null)
                        nativeAds.clear();
                    if (insertedAdPositions != null)
                        insertedAdPositions.clear();
                    fetchPage();
                } else
                    showMessage(1);
            }
        });
    }

    /**
     * Passes the same codes showError uses (1 offline, 2 request failure, 3 no data) to the
     * snackbar helper.
     */
    private void showMessage(int ERROR_CODE) {
        VideoShareUtils.showStatusSnackbar(getActivity(), ERROR_CODE);
    }

    /**
     * First full-screen load: the loader shows and the list hides until a fetchPage callback
     * reverses that; offline, error screen 1 shows instead, and tapping it retries through
     * onClick.
     */
    private void loadFirstPage() {
        if (VideoShareUtils.isNetworkAvailable(getActivity())) {
            pageCode = 0;
            hideError();
            loadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchPage();
        } else
            showError(1);
    }

    private void showError(int codeErrorShow) {
        retryText.setText("Tap to retry");
        // A code other than 1, 2 or 3 changes only the retry text and shows the view with the text
        // it already had.
        if (codeErrorShow == 1) {
            errorTitle.setText("No Internet Connection");
            errorMessage.setText("You are not connected to the internet. Make sure Wi-Fi or Mobile data is on, Airplane Mode is off and try again.");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        } else if (codeErrorShow == 2) {
            errorTitle.setText("Something went wrong !");
            errorMessage.setText("We're sorry. Something went wrong at our end. Please refresh this page or try after sometime.");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        } else if (codeErrorShow == 3) {
            errorTitle.setText("No data Found !");
            errorMessage.setText("We can not find any data, you are searching for ! May be little spelling mistake or actually there is no data !");
            errorImage.setImageResource(R.drawable.img_app_update_lio_three_baringo_ruby);
        }

        errorView.setVisibility(View.VISIBLE);
        VideoShareUtils.initialize();
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends the request for page pageCode. The callback reads pageCode when the response arrives,
     * not when it was sent, to decide between first-page and later-page handling.
     */
    private void fetchPage() {
        // catId is read again on every call, so a changed category applies from the next request.
        catId = prefs.getInt("ap_cat_id", 0);
        if (pageCode == 0) {
            randomSeed = (new Random().nextInt(900000000) - 100000000);
        }
        // The signature input joins catId, "all", seed, page and appType, e.g. catId 0, seed 42,
        // page 3 and appType 5595 give "0all4235595".
        String sCode = VideoShareUtils.computeSignature(catId + "all" + randomSeed + pageCode + appType);
        apiCall = RetrofitClient.getRetrofit().create(ApiService.class).fetchFeeds(sCode, pageCode, randomSeed, "all", appType, catId);
        apiCall.enqueue(new retrofit2.Callback<FeedResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FeedResponse> call, final Response<FeedResponse> response) {
                // check response
                try {
                    // On page 0 the list is rebuilt before the status is checked: items becomes
                    // only the empty FeedEntry, and a second request for category 0 popular videos
                    // fills videoItems through PopularLoadCallback.
                    if (pageCode == 0) {
                        loadingView.setVisibility(View.GONE);
                        items.clear();
                        FeedResponse.FeedEntry sliderEntry = new FeedResponse.FeedEntry();
                        items.add(sliderEntry);

                        // push a slide with it
                        if (VideoShareUtils.isNetworkAvailable(getActivity())) {
                            videoItems.clear();
                            // The popular request draws its own seed; randomSeed stays the one of
                            // the "all" pages, which later pages and the player reuse.
                            long popularSeed = (new Random().nextInt(900000000) - 100000000);
                            apiCall = RetrofitClient.getRetrofit().create(ApiService.class).fetchFeeds(
                                    VideoShareUtils.computeSignature(0 + "popular" + popularSeed + pageCode + appType),
                                    pageCode,
                                    popularSeed,
                                    "popular",
                                    appType,
                                    0);
                            apiCall.enqueue(new PopularLoadCallback(HomeFeedFragment.this));
                        }
                    }

                    // Status 1 with entries appends the page; status 1 without entries or status 0
                    // means no more data; 99 and 100 are handled below; any other status changes
                    // nothing but the spinner. A null body makes these reads throw into the catch.
                    if (response.isSuccessful()) {
                        if (response.body().status == 1) {
                            if (response.body().data.size() > 0) {
                                items.addAll(response.body().data);
                                if (pageCode == 0) {
                                    if (items.size() != 0) {
                                        // load native ads
                                        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.native_id_admob));
                                        adLoader = builder.forUnifiedNativeAd(
                                                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                                    @Override
                                                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                                        nativeAds.add(unifiedNativeAd);
                                                        // insert in feed once all ads are loaded
                                                        if (!adLoader.isLoading()) {
                                                            if (nativeAds.size() > 0) {
                                                                itemCount = adapter.getItemCount();
                                                                if (itemCount > 4) {
                                                                    for (int i = 1; i < itemCount; i++) {
                                                                        // insert in every 9th position
                                                                        if (i % 9 == 0) {
                                                                            if (!insertedAdPositions.contains(i)) {
                                                                                int selectedIndex = new Random().nextInt(nativeAds.size());
                                                                                UnifiedNativeAd ad = nativeAds.get(selectedIndex);
                                                                                items.add(i, ad);
                                                                                insertedAdPositions.add(i);
                                                                                adapter.notifyItemInserted(i);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                }).withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE).build())
                                                .withAdListener(new AdListener() {
                                                    @Override
                                                    public void onAdFailedToLoad(int errorCode) {
                                                        // A failed load still inserts the ads nativeAds
                                                        // already holds, once loading has stopped.
                                                        if (!adLoader.isLoading()) {
                                                            if (nativeAds.size() > 0) {
                                                                itemCount = adapter.getItemCount();
                                                                if (itemCount > 4) {
                                                                    for (int i = 1; i < itemCount; i++) {
                                                                        // insert in every 9th position
                                                                        if (i % 9 == 0) {
                                                                            if (!insertedAdPositions.contains(i)) {
                                                                                int selectedIndex = new Random().nextInt(nativeAds.size());
                                                                                UnifiedNativeAd ad = nativeAds.get(selectedIndex);
                                                                                items.add(i, ad);
                                                                                insertedAdPositions.add(i);
                                                                                adapter.notifyItemInserted(i);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }


                                                        }
                                                    }

                                                }).build();
                                        adLoader.loadAds(new AdRequest.Builder().addTestDevice(getString(R.string.admob_test_device)).build(), 1);
                                    } else {
                                        showError(3);
                                    }
                                    // Tells the adapter of the cleared and refilled list in one
                                    // step.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On a later page the null loading row is dropped first, so
                                    // the entries appended after it move down into its place.
                                    items.remove(loadingIndex);
                                    adapter.notifyItemRemoved(loadingIndex);
                                    // The new page's rows now stand from loadingIndex on.
                                    adapter.notifyItemRangeInserted(loadingIndex, response.body().data.size());
                                    // The same ad pass then runs over the grown list using the ads
                                    // from page 0; positions already in insertedAdPositions are
                                    // skipped, so only new multiples of 9 get ads.
                                    if (nativeAds.size() > 0) {
                                        itemCount = adapter.getItemCount();
                                        if (itemCount > 4) {
                                            for (int i = 1; i < itemCount; i++) {
                                                // insert in every 9th position
                                                if (i % 9 == 0) {
                                                    if (!insertedAdPositions.contains(i)) {
                                                        int selectedIndex = new Random().nextInt(nativeAds.size());
                                                        UnifiedNativeAd ad = nativeAds.get(selectedIndex);
                                                        items.add(i, ad);
                                                        insertedAdPositions.add(i);
                                                        adapter.notifyItemInserted(i);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                                // Lets the next scroll to the end load the following page.
                                canLoadMore = true;
                                hideError();
                            } else {
                                // An empty first page shows the no-data screen; items already
                                // holds the slider entry then, and there is no loading row.
                                if (pageCode == 0) {
                                    showError(3);
                                    canLoadMore = false;
                                } else {
                                    // A later page without entries ends paging until refresh,
                                    // removes the loading row and keeps the view at its position.
                                    canLoadMore = false;
                                    showMessage(3);
                                    items.remove(loadingIndex);
                                    adapter.notifyItemRemoved(loadingIndex);
                                    recyclerView.scrollToPosition(loadingIndex);
                                }
                            }
                        } else if (response.body().status == 0) {
                            if (pageCode > 0) {
                                // no more data
                                showMessage(3);
                                canLoadMore = false;
                                items.remove(loadingIndex);
                                adapter.notifyItemRemoved(loadingIndex);
                                recyclerView.scrollToPosition(loadingIndex);
                                hideError();
                            } else {
                                // On page 0, status 0 shows the no-data screen but leaves
                                // canLoadMore true.
                                canLoadMore = true;
                                showError(3);
                            }
                        } else if (response.body().status == 99) {
                            VideoShareUtils.resetAppState(getActivity().getApplicationContext());
                        } else if (response.body().status == 100) {
                            // Status 100 shows the server's message, finishes the activity and
                            // starts the splash screen in a new, cleared task; with no activity it
                            // returns early and skips the spinner steps below.
                            if (getActivity() == null)
                                return;
                            VideoShareUtils.showToast(response.body().message, getActivity());
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashHardikSecurityHenAveryAkanValentina.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // If on load time response itself fails
                        if (pageCode > 0) {
                            showMessage(2);
                            items.remove(loadingIndex);
                            adapter.notifyItemRemoved(loadingIndex);
                            recyclerView.scrollToPosition(loadingIndex);
                            // The failed page is asked for again on the next scroll to the end.
                            pageCode--;
                            canLoadMore = true;
                        } else
                            showError(2);
                    }
                } catch (Exception e) {
                    // Any exception in the steps above, such as a null body, gets the same
                    // handling as an unsuccessful response.
                    if (pageCode > 0) {
                        showMessage(2);
                        items.remove(loadingIndex);
                        adapter.notifyItemRemoved(loadingIndex);
                        recyclerView.scrollToPosition(loadingIndex);
                        pageCode--;
                        canLoadMore = true;
                    } else
                        showError(2);

                    e.printStackTrace();
                }

                // hide refresh indicator
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(retrofit2.Call<FeedResponse> call, Throwable t) {
                // Cancelled calls change nothing. Other failures follow the unsuccessful-response
                // path; the row removal is wrapped so a throw there still lets pageCode and
                // canLoadMore be restored.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // If on load time response itself fails
                    if (pageCode > 0) {
                        showMessage(2);
                        try {
                            items.remove(loadingIndex);
                            adapter.notifyItemRemoved(loadingIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The failed page is asked for again on the next scroll to the end.
                        pageCode--;
                        canLoadMore = true;
                    } else
                        showError(2);

                    // The loader is hidden here too, since a failed first load never reaches the
                    // onResponse step that hides it.
                    if (loadingView != null)
                        loadingView.setVisibility(View.GONE);
                    // hide refresh indicator
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the error view has this listener; a tap retries from page 0.
        if (view.getId() == R.id.relative_error) {
            loadFirstPage();
        }
    }

    @Override
    public void onAction(final int adType) {
        if (getActivity() == null)
            return;
        if (getActivity().isFinishing())
            return;

        // The UI changes are posted to the main thread; loadAds is called again, and only type 56
        // opens the stored row.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adPlaceholder.setVisibility(View.GONE);
                ZnkBigVideosEllaAlbertClara.getInstance().loadAds((android.support.v7.app.AppCompatActivity) getActivity());
                // the ad shown before opening a video was closed
                if (adType == 56) {
                    openPlayer();
                }
            }
        });


    }

    @Override
    public void onStart() {
        // Registers this fragment on the event bus only while it is started, and unregisters it
        // in onStop.
        ZnkBigVideosEllaAlbertClara.getBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ZnkBigVideosEllaAlbertClara.getBus().unregister(this);
        super.onStop();
    }
}
