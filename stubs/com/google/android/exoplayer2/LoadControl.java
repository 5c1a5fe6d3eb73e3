// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.LoadControl); nothing is buffered.
package com.google.android.exoplayer2;

public interface LoadControl {
}
