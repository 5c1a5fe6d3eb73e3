// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.ExoPlaybackException); never thrown here.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException() {
    }
}
