// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.y = mediationsdk.IronSource (setInterstitialListener and showInterstitial).
package com.ironsource.c;

import com.ironsource.c.f.k;

public class y {

    /** setInterstitialListener: the listener that load and show events go to. */
    public static void a(k listener) {
        m.a().b = listener;
    }

    /** showInterstitial: no interstitial is ever ready, so there is nothing to show. */
    public static void a() {
    }
}
