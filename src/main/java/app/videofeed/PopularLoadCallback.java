/*
 * Handles the popular request made with page 0: on status 1 with entries it appends them to
 * videoItems and refreshes adapter row 0, the list's first entry.
 */
package app.videofeed;

import retrofit2.Response;

import model.extra.FeedResponse;

final class PopularLoadCallback implements retrofit2.Callback<FeedResponse> {
    final
    HomeFeedFragment fragment;

    PopularLoadCallback(HomeFeedFragment homeFeedFragment) {
        fragment = homeFeedFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<FeedResponse> call, Response<FeedResponse> response) {
        // A failed status, empty data or any exception leaves videoItems empty and row 0
        // unchanged; onFailure does nothing.
        try {
            if (response.isSuccessful()) {
                if (response.body().status == 1) {
                    if (response.body().data.size() > 0) {
                        fragment.videoItems.addAll(response.body().data);
                        fragment.adapter.notifyItemChanged(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FeedResponse> call, Throwable t) {
    }
}
