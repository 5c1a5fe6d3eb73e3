// Stand-in for the Appnext SDK (2.x): core.callbacks.OnAdOpened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
