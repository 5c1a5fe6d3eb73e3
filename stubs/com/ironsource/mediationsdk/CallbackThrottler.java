// Stand-in for the ironSource mediation SDK (6.x): CallbackThrottler, which hands interstitial
// events to the listener that IronSource.setInterstitialListener set, posted to the main looper.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class CallbackThrottler {

    private static final CallbackThrottler instance = new CallbackThrottler();

    InterstitialListener listener;

    public static CallbackThrottler getInstance() {
        return instance;
    }

    public void onInterstitialAdLoadFailed(final IronSourceError error) {
        // Unlike the SDK's throttler, nothing is held back here: each failure is posted at once.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(error);
            }
        });
    }
}
