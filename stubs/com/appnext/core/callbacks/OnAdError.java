// Stand-in for the Appnext SDK (2.x): core.callbacks.OnAdError.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
