// Stand-in for the ironSource mediation SDK (6.x): IronSource's interstitial listener and show
// calls and its activity lifecycle calls. No interstitial is ever ready, so there is nothing to
// show, resume or pause.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    /** The listener that load and show events go to. */
    public static void setInterstitialListener(InterstitialListener listener) {
        CallbackThrottler.getInstance().listener = listener;
    }

    public static void showInterstitial() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
