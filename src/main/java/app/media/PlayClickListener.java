/*
 * Handles a tap on a video row's overlay. It records that row and its URL as the adapter's current
 * playback target, then either starts playback at once through PlayerSetupRunnable on the UI
 * thread or first takes the ad path. Every playCountInterval-th play takes the ad path, which
 * shows the row's ad container and posts PlayDelayRunnable.
 */
package app.media;

import android.os.Handler;
import android.view.View;

import model.extra.FeedResponse;

final class PlayClickListener implements View.OnClickListener {
    final VideoPlayerAdapter adapter;
    final FeedResponse.FeedEntry entry;
    final VideoPlayerAdapter.VideoViewHolder videoHolder;

    PlayClickListener(VideoPlayerAdapter adapter, FeedResponse.FeedEntry entry, VideoPlayerAdapter.VideoViewHolder videoHolder) {
        this.adapter = adapter;
        this.entry = entry;
        this.videoHolder = videoHolder;
    }

    @Override
    public final void onClick(View view) {
        // While an ad is on its way, a tap on any row leaves the waiting row and URL as they are.
        if (adapter.isAdPending) {
            return;
        }
        adapter.currentUrl = entry.videoUrl;
        adapter.currentHolder = videoHolder;

        // With the default interval 5 and playCount starting at 1, taps one to four play directly
        // while PlayerSetupRunnable raises playCount to 5, and the fifth tap finds 5 % 5 == 0 and
        // takes the ad path. The interval must not be 0, since a modulo by zero throws
        // ArithmeticException.
        if (adapter.playCount % adapter.playCountInterval == 0) {
            if (!adapter.isAdPending) {
                // Set before posting, so later taps return early until the adapter's onAction
                // clears it.
                adapter.isAdPending = true;
                adapter.currentHolder.adContainer.setVisibility(View.VISIBLE);
                // The Handler is bound to the looper of the thread running onClick, the UI thread,
                // so the runnable runs there 850 ms later while the ad container stays visible.
                new Handler()
                        .postDelayed(new PlayDelayRunnable(this), 850L);
            }
        } else {
            // Without a live activity the tap is dropped, and playCount is not raised.
            if (adapter.activity == null) {
                return;
            }

            if (adapter.activity.isFinishing()) {
                return;
            }
            adapter.activity.runOnUiThread(new PlayerSetupRunnable(adapter));
        }
    }
}
