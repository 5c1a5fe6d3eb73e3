// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.Timeline), named by a listener method.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
