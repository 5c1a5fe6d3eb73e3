// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.aa = IronSourceObject, with the fields that the inlined loadInterstitial block of
// the Application reads. No server response ever arrives (f stays null), so no interstitial is
// ever ready and every load reports failure to the listener.
package com.ironsource.c;

import android.app.Activity;

import com.ironsource.c.d.b_2;
import com.ironsource.c.d.c_2;

public class aa {

    private static final aa instance = new aa();

    /** mLoggerManager. */
    public final c_2 d = new c_2();
    /** mIsDemandOnlyIs. */
    public boolean j_2;
    /** mDidInitInterstitial. */
    public boolean k;
    /** mIsIsLoadBeforeInitCompleted. */
    public boolean p_2;
    /** mCurrentServerResponse; f.c.b is its interstitial configuration. */
    public Response f;
    /** mIsIsProgrammatic. */
    public boolean o;
    /** mInterstitialManager (loads with c()) and mProgIsManager (loads with b()). */
    public final Manager b = new Manager();
    public Manager n_2;

    public static aa a() {
        return instance;
    }

    /** init(activity, appKey, demandOnly, adUnits). */
    public synchronized void a(Activity activity, String appKey, boolean demandOnly, String[] adUnits) {
        j_2 = demandOnly;
        k = true;
    }

    /** isInterstitialReady(). */
    public boolean j() {
        return false;
    }

    public static class Response {
        public Configurations c;
    }

    public static class Configurations {
        public Object b;
    }

    public static class Manager {

        public void b() {
            c();
        }

        public void c() {
            m.a().a(new b_2(509, "No ads to show"));
        }
    }
}
