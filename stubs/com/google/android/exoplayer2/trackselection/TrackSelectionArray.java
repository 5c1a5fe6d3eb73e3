// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelectionArray), named by a listener method.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
