// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.SimpleExoPlayer): a player that keeps
// its state and plays nothing. prepare() reports STATE_BUFFERING at once and STATE_READY from the
// main looper; stop() reports STATE_IDLE; release() stops it silently and drops its listeners.
// As in the library, a released player stays released: later calls change nothing and report no state.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int repeatMode;
    private int state = STATE_IDLE;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        if (released) return;
        mediaSource = source;
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (mediaSource == source && state == STATE_BUFFERING) setState(STATE_READY);
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    public void setRepeatMode(int repeatMode) {
        // Listeners hear every call, even with the mode unchanged; ExoPlayer reports only a
        // change.
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void stop(boolean reset) {
        if (reset) mediaSource = null;
        setState(STATE_IDLE);
    }

    public void release() {
        released = true;
        listeners.clear();
        mediaSource = null;
        state = STATE_IDLE;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getPlaybackState() {
        return state;
    }

    /** Stand-in only: the source last prepared, null after release. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    private void setState(int newState) {
        if (released || state == newState) return;
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, newState);
    }
}
