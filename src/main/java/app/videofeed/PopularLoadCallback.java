package app.videofeed;

import retrofit2.q;

import model.extra.FeedResponse;

/**
 * Fills videoItems with the popular list and refreshes row 0, the slider that shows it.
 */
final class PopularLoadCallback implements retrofit2.d_2<FeedResponse> {
    final
    HomeFeedFragment fragment;

    PopularLoadCallback(HomeFeedFragment homeFeedFragment) {
        fragment = homeFeedFragment;
    }

    @Override
    public void a(q<FeedResponse> response) {
        try {
            if (response.a.a()) {
                if (response.b.status == 1) {
                    if (response.b.data.size() > 0) {
                        fragment.videoItems.addAll(response.b.data);
                        // Row 0 is the slider entry added on the first page.
                        fragment.adapter.notifyItemChanged(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(retrofit2.b_2<FeedResponse> call, Throwable t) {
    }
}
