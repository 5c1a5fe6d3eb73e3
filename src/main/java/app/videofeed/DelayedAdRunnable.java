/*
 * Posted by HomeFeedFragment 650 ms after a counted video click, it hides the ad placeholder and
 * calls showInterstitial with type 56 and the fragment's closeListener.
 */
package app.videofeed;

import android.view.View;

import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;

final class DelayedAdRunnable implements Runnable {
    final
    HomeFeedFragment fragment;

    DelayedAdRunnable(HomeFeedFragment homeFeedFragment) {
        fragment = homeFeedFragment;
    }

    @Override
    public void run() {
        fragment.adPlaceholder.setVisibility(View.GONE);
        ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(56, fragment.closeListener);
    }
}
