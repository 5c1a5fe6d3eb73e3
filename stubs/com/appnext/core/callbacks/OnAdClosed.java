// Stand-in for the Appnext SDK (2.x): core.callbacks.OnAdClosed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
