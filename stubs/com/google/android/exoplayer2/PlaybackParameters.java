// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.PlaybackParameters), named by a listener method.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
