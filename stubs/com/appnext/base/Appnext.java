// Stand-in for the Appnext SDK (2.x): base.Appnext. No ad service runs here.
package com.appnext.base;

import android.content.Context;

public class Appnext {

    public static void init(Context context) {
    }
}
