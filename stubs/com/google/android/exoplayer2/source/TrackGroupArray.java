// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.TrackGroupArray), named by a listener method.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
