// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.RenderersFactory); nothing renders.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
