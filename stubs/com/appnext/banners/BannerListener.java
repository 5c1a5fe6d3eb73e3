// Stand-in for the Appnext SDK (2.x): banners.BannerListener, with empty callbacks.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {

    public void onAdLoaded(String bannerId) {
    }

    public void onError(AppnextError error) {
    }
}
