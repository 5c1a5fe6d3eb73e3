/*
 * Runs after the ad delay posted by PlayClickListener: it hides the current row's ad container and
 * requests the interstitial with code 72, handing over the adapter itself as listener; the
 * adapter's onAction starts playback when it gets that code.
 */
package app.media;

import android.view.View;

import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;

final class PlayDelayRunnable implements Runnable {
    final PlayClickListener playClickListener;

    PlayDelayRunnable(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    @Override
    public final void run() {
        playClickListener.adapter.currentHolder.adContainer.setVisibility(View.GONE);
        ZnkBigVideosEllaAlbertClara
                .getInstance().showInterstitial(72, playClickListener.adapter.listener);
    }
}
