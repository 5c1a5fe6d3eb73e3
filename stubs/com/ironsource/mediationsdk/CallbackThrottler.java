// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.m = CallbackThrottler, which hands interstitial events to the listener that
// y.a(k) set, posted to the main looper.
package com.ironsource.c;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.c.d.b_2;
import com.ironsource.c.f.k;

public class m {

    private static final m instance = new m();

    k b;

    public static m a() {
        return instance;
    }

    /** onInterstitialAdLoadFailed(error). */
    public void a(final b_2 error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b != null) {
                b.c(error);
            }
        });
    }
}
