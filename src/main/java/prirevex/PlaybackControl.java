/*
 * Lets ExoPlayerView give the page the shared player and listener, and stop it.
 */
package prirevex;

import com.google.android.exoplayer2.SimpleExoPlayer;

interface PlaybackControl {
    void setListener(PlaybackListener playbackListener);
    void setPlayer(SimpleExoPlayer player);
    void release();
}
