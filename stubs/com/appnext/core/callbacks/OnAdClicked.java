// Stand-in for the Appnext SDK (2.x): core.callbacks.OnAdClicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
