// Stand-in for the ironSource mediation SDK (6.x): IronSourceObject, with the fields that the
// inlined loadInterstitial block of the Application reads. No server response ever arrives
// (mCurrentServerResponse stays null), so no interstitial is ever ready and every load reports
// failure to the listener.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

public class IronSourceObject {

    private static final IronSourceObject instance = new IronSourceObject();

    public final IronSourceLogger mLoggerManager = new IronSourceLogger();
    public boolean mIsDemandOnlyIs;
    public boolean mDidInitInterstitial;
    public boolean mIsIsLoadBeforeInitCompleted;
    public ServerResponseWrapper mCurrentServerResponse;
    public boolean mIsIsProgrammatic;
    public final InterstitialManager mInterstitialManager = new InterstitialManager();
    public InterstitialManager mProgIsManager;

    public static IronSourceObject getInstance() {
        return instance;
    }

    /**
     * Unlike the SDK, this ignores the activity, app key and ad units and starts no
     * initialisation; it only sets two flags.
     */
    public synchronized void init(Activity activity, String appKey, boolean demandOnly, String[] adUnits) {
        mIsDemandOnlyIs = demandOnly;
        mDidInitInterstitial = true;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public static class ServerResponseWrapper {
        private Configurations configurations;

        public Configurations getConfigurations() {
            return configurations;
        }
    }

    public static class Configurations {
        private Object interstitialConfigurations;

        public Object getInterstitialConfigurations() {
            return interstitialConfigurations;
        }
    }

    /** The interstitial manager and the programmatic one both load through loadInterstitial(). */
    public static class InterstitialManager {

        public void loadInterstitial() {
            CallbackThrottler.getInstance().onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
        }
    }
}
