/*
 * Starts playback in the adapter's current row on the shared ExoPlayer. It counts the play,
 * replaces the row's overlay and video image with the progress bar, fills the row's ExoPlayerView
 * with the encoded video id, player type, host activity, shared player and a PlaybackListener,
 * then fires the view's thumbnail click to begin. The listener switches the row between the
 * playing look and the poster look as the player reports ready or idle.
 */
package app.media;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import prirevex.ExoPlayerView;
import prirevex.PlaybackListener;

import full_screen.videostatus.king.status.saver.R;

import util.VideoShareUtils;

final class PlayerSetupRunnable implements Runnable {
    final VideoPlayerAdapter adapter;

    PlayerSetupRunnable(VideoPlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Counted here rather than on tap, so plays started after an ad count too;
        // PlayClickListener compares this count with the interval.
        adapter.playCount++;

        VideoShareUtils.initialize();

        // The overlay is hidden so further taps on it cannot restart setup while this row loads.
        adapter.currentHolder.overlay.setVisibility(View.GONE);
        adapter.currentHolder.progressBar.setVisibility(View.VISIBLE);
        adapter.currentHolder.videoImage.setVisibility(View.GONE);

        String videoId = VideoShareUtils.encodeUrlPath(adapter.currentUrl);

        ExoPlayerView exoPlayerView = adapter.currentHolder.playerView;
        // The callbacks change the views of the row set up here, even if another row was clicked
        // meanwhile.
        final VideoPlayerAdapter.VideoViewHolder holder = adapter.currentHolder;
        PlaybackListener playbackListener = new PlaybackListener() {
            @Override
            public void onReady() {
                // Once ready, the player view replaces the thumbnail and the spinner is hidden.
                holder.playerView.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onIdle() {
                // Restores the poster state: image, overlay and thumbnail return and the player
                // and spinner are hidden, so the overlay can be tapped again.
                holder.videoImage.setVisibility(View.VISIBLE);
                holder.overlay.setVisibility(View.VISIBLE);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.playerView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
        };

        // The adapter's context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) adapter.context;
        exoPlayerView.playerKey = "";
        exoPlayerView.videoId = videoId;
        exoPlayerView.playerPageUrl = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";
        exoPlayerView.playerType = 2;
        exoPlayerView.listener = playbackListener;
        exoPlayerView.activity = activity;
        exoPlayerView.fragment = null;
        // Every row is handed the same SimpleExoPlayer created by the adapter.
        exoPlayerView.player = adapter.exoPlayer;
        // Fired last, so the player view's thumbnail handler finds every field above already set.
        adapter.currentHolder.playerView.findViewById(R.id.video_thumbnail_image).callOnClick();
    }
}
