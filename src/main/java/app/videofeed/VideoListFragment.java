/*
 * The fragment pages through one feed filter. fetchPage is the only place a request starts: once
 * when the view is created, then each time a downward scroll reaches the bottom. The loading and
 * hasMore flags let only one request run at a time and stop paging after an empty or non-OK page.
 * Every request is signed with the list's fixed seed and the current page number. A good reply
 * appends its entries and advances nextPage. openPlayer passes the loaded entries, the seed and
 * the last page number to the player so it can carry on the same sequence.
 */
package app.videofeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.media.VideoFeedAdapter;
import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;

import model.extra.FeedResponse;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiService;
import util.RetrofitClient;
import util.VideoShareUtils;

/**
 * Paged two-column video grid for one feed filter, set by the host through the arguments
 * "data_type", "_from" and "cat_id". A null item is the loader row; reaching the end loads the
 * next page, and a tap opens the player with every entry loaded so far.
 */
public final class VideoListFragment extends Fragment {

    /**
     * Holds FeedEntry objects plus at most one null loader row, which is always the last item
     * while a request runs. The adapter reads this same list, so each change here is followed by a
     * matching notify call.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private VideoFeedAdapter adapter;
    private String dataType, appType;
    /**
     * Zero-based number of the next page to request. It advances only after a non-empty OK page,
     * so a failed request is retried with the same number.
     */
    private int catId, nextPage = 0;
    /**
     * Lies between -100000000 and 799999999 inclusive, and stays fixed for the fragment's life.
     */
    private long randomSeed;
    /**
     * loading is true from the loader's insertion until removeLoader. hasMore turns false after a
     * status other than 1 or an empty page, and never turns true again.
     */
    private boolean loading, hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        dataType = args.getString("data_type");
        catId = args.getInt("cat_id");
        // When nothing is stored, appType falls back to "5595". It is both sent with and signed
        // into every request.
        appType = getActivity().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE).getString("pref_app_type", "5595");
        // One seed for every page of this list, drawn as the home feed does.
        randomSeed = new Random().nextInt(900000000) - 100000000;
        adapter = new VideoFeedAdapter(getActivity(), items, args.getString("_from"));
        adapter.clickListener = new VideoFeedAdapter.VideoItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, int type) {
                // The adapter position is used directly as an index into items.
                openPlayer(v, (FeedResponse.FeedEntry) items.get(pos));
            }
        };
        RecyclerView list = (RecyclerView) view.findViewById(R.id.postsRecyclerView);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returns false once the bottom is reached. Repeat calls
                // while a page is loading are dropped by fetchPage's loading check.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    fetchPage();
                }
            }
        });
        fetchPage();
    }

    private void fetchPage() {
        if (loading || !hasMore) {
            return;
        }
        if (!VideoShareUtils.isNetworkAvailable(getActivity())) {
            // No state changes here, so the next scroll to the bottom tries again.
            VideoShareUtils.showStatusSnackbar(getActivity(), 1);
            return;
        }
        loading = true;
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);
        // Signed like the home feed request: catId, filter, seed, page, appType.
        String sCode = VideoShareUtils.computeSignature(catId + dataType + randomSeed + nextPage + appType);
        // Example: catId 3, dataType "a", randomSeed 42, nextPage 0 and appType "5595" give the
        // string "3a4205595". Concatenation begins at the int plus String, so no numbers are added
        // together.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchFeeds(sCode, nextPage, randomSeed, dataType, appType, catId)
                .enqueue(new Callback<FeedResponse>() {
                    @Override
                    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                        // When the fragment is detached, the reply is dropped without touching
                        // views or flags.
                        if (getActivity() == null)
                            return;
                        // The loader goes first, so the new entries take its place at the end.
                        removeLoader();
                        FeedResponse body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            VideoShareUtils.showStatusSnackbar(getActivity(), 2);
                        } else if (body.status == 1 && body.data.size() > 0) {
                            // Example: with 10 entries loaded, the new ones are inserted from
                            // position 10.
                            int start = items.size();
                            items.addAll(body.data);
                            adapter.notifyItemRangeInserted(start, body.data.size());
                            nextPage++;
                        } else {
                            // No (more) data for this filter.
                            hasMore = false;
                            VideoShareUtils.showStatusSnackbar(getActivity(), 3);
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedResponse> call, Throwable t) {
                        if (getActivity() == null)
                            return;
                        removeLoader();
                        // hasMore and nextPage stay as they were, so the same page is requested
                        // again on the next scroll.
                        VideoShareUtils.showStatusSnackbar(getActivity(), 2);
                    }
                });
    }

    private void removeLoader() {
        loading = false;
        // This assumes the loader is the last item. With 5 items, the loader sits at 4, and after
        // removal size() is 4, which is the position reported as removed.
        items.remove(items.size() - 1);
        adapter.notifyItemRemoved(items.size());
    }

    private void openPlayer(View view, FeedResponse.FeedEntry item) {
        VideoShareUtils.sendVideoEvent(item.id);
        // Copies the entries and skips the null loader row.
        ArrayList<FeedResponse.FeedEntry> listData = new ArrayList<>();
        for (Object o : items) {
            if (o != null) {
                listData.add((FeedResponse.FeedEntry) o);
            }
        }
        Intent intent = new Intent(getActivity(), MainVideoPlayerAubreeJulia.class);
        intent.putExtra("arr_data_list", listData);
        intent.putExtra("random", randomSeed);
        // The last page loaded, so the player goes on from the next one.
        intent.putExtra("pagecode", nextPage - 1);
        // FeedEntry does not override equals, so indexOf finds this exact object.
        intent.putExtra("pos", listData.indexOf(item));
        intent.putExtra("data_type", dataType);
        intent.putExtra("cat_id", catId);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "someimg");
        startActivity(intent, options.toBundle());
    }
}
