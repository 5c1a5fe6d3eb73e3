// Stand-in for the Appnext SDK (2.x): banners.BannerAdRequest.
package com.appnext.banners;

public class BannerAdRequest {
}
