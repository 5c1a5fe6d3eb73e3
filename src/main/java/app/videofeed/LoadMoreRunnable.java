/*
 * Posted after the scroll listener appends the null loading row, it notifies that insert at
 * loadingIndex and scrolls there.
 */
package app.videofeed;

final class LoadMoreRunnable implements Runnable {
    final
    HomeFeedFragment fragment;

    LoadMoreRunnable(HomeFeedFragment homeFeedFragment) {
        this.fragment = homeFeedFragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemInserted(fragment.loadingIndex);
        fragment.recyclerView.scrollToPosition(fragment.loadingIndex);
    }
}
