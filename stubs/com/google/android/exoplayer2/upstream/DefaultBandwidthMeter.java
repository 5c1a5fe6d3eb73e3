// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter); measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener {
}
