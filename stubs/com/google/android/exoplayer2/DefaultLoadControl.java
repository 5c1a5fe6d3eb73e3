// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.DefaultLoadControl).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
