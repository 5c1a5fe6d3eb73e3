// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory);
// nothing is read, so it keeps nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
