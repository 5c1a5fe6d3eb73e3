// Stand-in for the Appnext SDK (2.x): core.callbacks.OnAdLoaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
