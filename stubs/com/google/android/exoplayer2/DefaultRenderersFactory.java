// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.DefaultRenderersFactory).
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Ignores the context, which the library's factory keeps for building renderers.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
