// Stand-in for Google Mobile Ads (play-services-ads 17.x): MobileAds. No ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
