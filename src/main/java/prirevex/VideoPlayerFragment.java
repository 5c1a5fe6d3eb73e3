/*
 * Plays one video through a player it is handed rather than one it creates. newInstance stores the
 * source string in its arguments, and onCreate reads it. onViewCreated builds a media source from
 * it and, only if setPlayer ran earlier, binds, prepares and starts the player and passes idle and
 * ready states to the listener. setPlayer and setListener therefore have to come before the view
 * is created, as ExoPlayerView does before adding the page. onStop, onDestroyView and
 * onSaveInstanceState all call release, so once a page has stopped, it does not play again when it
 * comes back.
 */
package prirevex;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import full_screen.videostatus.king.status.saver.R;

public final class VideoPlayerFragment extends Fragment implements PlaybackControl {
    private String videoId;
    private PlayerView playerView;
    private PlaybackListener listener;
    private SimpleExoPlayer player;
    private DataSource.Factory mediaSourceFactory;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        assert getArguments() != null;
        // A missing "videoId" gives "", which is still parsed as a URI below.
        videoId = getArguments().getString("videoId", "");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.youtube_fragmrnt_pillo_check_jamesh_trending_peacock_riley_cahora_peyton, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerView = view.findViewById(R.id.player_view);
        playerView.hideController();

        // The user agent is built from the app name, and the bandwidth meter is passed to the data
        // sources the factory creates.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(),
                        getContext().getString(R.string.app_name)),
                new DefaultBandwidthMeter());
        mediaSourceFactory = dataSourceFactory;

        // Only spaces are encoded; for example "a b.mp4" becomes "a%20b.mp4", and every other
        // character stays as is.
        String videoUrl = videoId.replaceAll(" ", "%20");
        Uri uri = Uri.parse(videoUrl);
        // ExtractorMediaSource reads a single progressive media file from the URI.
        com.google.android.exoplayer2.source.ExtractorMediaSource mediaSource =
                new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        playerView.setPlayer(player);
        if (player != null) {
            // Both reset flags are true, so the shared player starts from the beginning and drops
            // the state of whatever it played before.
            player.prepare(mediaSource, true, true);
        }
        // Hidden again after setPlayer, so the controls stay hidden while the buffering spinner
        // shows.
        playerView.hideController();
        playerView.setShowBuffering(true);
        // A page restored by the system, or shown after release, has no player and plays nothing.
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(true);
        player.addListener(new Player.EventListener() {
            @Override
            public final void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
            }

            @Override
            public final void onShuffleModeEnabledChanged(boolean enabled) {
            }

            @Override
            public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (listener != null) {
                    // Only idle and ready are passed on; buffering and ended reach no one.
                    if (playbackState == Player.STATE_IDLE) {
                        listener.onIdle();
                    } else if (playbackState == Player.STATE_READY) {
                        listener.onReady();
                    }
                }
            }

            @Override
            public final void onPositionDiscontinuity(int reason) {
            }

            @Override
            public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public final void onSeekProcessed() {
            }

            @Override
            public final void onRepeatModeChanged(int mode) {
            }

            @Override
            public final void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public final void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }
        });
    }

    public static VideoPlayerFragment newInstance(String videoId) {
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        videoPlayerFragment.setArguments(bundle);
        return videoPlayerFragment;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The player is stopped and let go before state is saved, so it does not play on when the
        // host goes to the background.
        release();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (listener != null) {
            // With the listener cleared, any player events after stop reach no one.
            listener = null;
        }

        // Runs after super.onStop, so a page in the background no longer holds the player.
        release();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        release();
    }

    @Override
    public final void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the player and lets go of it without releasing it: every page shares it, and the
     * player screen releases it when destroyed. Safe to call more than once. After the first call
     * player is null and the method does nothing.
     */
    @Override
    public final void release() {
        if (player != null) {
            // stop(false) halts playback without a full reset; the next page's prepare call resets
            // position and state itself.
            player.stop(false);
            player = null;
            mediaSourceFactory = null;
        }
    }

    @Override
    public final void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
