// Stand-in for the Appnext SDK (2.x): banners.BannerSize.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
