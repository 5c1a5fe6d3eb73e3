/*
 * Keeps process-wide services and shows full-screen ads from four ad SDKs, with an in-house
 * activity as the last resort. onCreate fills the HTTP component holder, creates the event bus,
 * installs a font interceptor, opens the "dec_full_scr" preferences and starts the ad SDKs.
 * loadAds preloads ads for the networks that the "pref_ad_platform_1" preference selects.
 * showInterstitial reads that preference again and walks a fallback chain to the first ready ad.
 * The ad objects and four load flags are shared by both paths: a load clears its flag, and
 * listener callbacks set it back. The caller's action n runs from the shown ad's close or failure
 * listener, or at once.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.http.cache.EmptyCache;
import com.http.HttpConfig;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.CallbackThrottler;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.MediationInitializer;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import util.InHouseInterstitial;

/**
 * Application subclass whose onCreate stores this object in the static instance field, so
 * getInstance and getBus return null if they are read before that point. Extending
 * MultiDexApplication lets the app's code span several dex files.
 */
public class ZnkBigVideosEllaAlbertClara extends android.support.multidex.MultiDexApplication {
    /**
     * Otto bus built in onCreate with ThreadEnforcer.ANY, so registering and posting are accepted
     * from any thread, not only the main one. Because it is static, every part of the app reads
     * the same bus through getBus.
     */
    private static com.squareup.otto.Bus bus;
    /**
     * Set at the start of onCreate and never cleared afterwards. It is read through getInstance.
     */
    private static ZnkBigVideosEllaAlbertClara instance;
    /**
     * Static, unlike the other ad objects. loadFacebookInterstitial creates it once with the first
     * activity it is given and reuses it on every later call. The show methods only read it and
     * replace its listener.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Created lazily by loadAdmobInterstitial with the first activity passed in. The ad unit id
     * from R.string.full_id_admob is set only at creation. It stays null until loadAds has run
     * with AdMob included, and the show chains then move on to the next network.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Created by loadAppnextInterstitial with the placement id read during that first call. It is
     * never recreated, so a later change to "pref_appnext_1" does not reach this object. The show
     * chains move past it when it is null or not loaded.
     */
    private Interstitial appnextInterstitial;
    /**
     * Handle to the "dec_full_scr" preferences. It is opened in onCreate, and each method that
     * reads it opens it again if it is still null. That covers calls made before onCreate has run.
     */
    private SharedPreferences prefs;
    /**
     * Each of the four flags is true when a new load request may be sent for its network. The load
     * method sets the flag false just before requesting, so a second loadAds call while a request
     * is pending sends nothing. Listener callbacks for load, failure, click or close set it true
     * again. A flag left false blocks loads for that network until some callback resets it.
     */
    boolean admobLoadReady = true;
    /**
     * Appnext load gate. In the load path an opened ad sets it false. The listeners installed by
     * the show methods set it true on every event, including opening.
     */
    boolean appnextLoadReady = true;
    /**
     * ironSource load gate. It is cleared only in loadIronSourceInterstitial, and every method of
     * every ironSource listener in this class sets it back to true.
     */
    boolean ironSourceLoadReady = true;
    /**
     * Facebook load gate. The load listener sets it false when the ad is displayed, and leaves it
     * false after an error with code 7004. Every other Facebook callback that touches it sets it
     * true.
     */
    boolean facebookLoadReady = true;

    /**
     * Sets up shared services in a fixed order: the static instance, the HTTP component holder and
     * its cache, the request registry, the event bus, the font interceptor, the preferences, and
     * last the Facebook, AdMob and Appnext SDKs. No ad object is created here; that waits for
     * loadAds, which runs only after an activity exists.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code reached from the remaining steps of this method
        // already gets this object from getInstance.
        instance = this;
        // Only databaseEnabled is set on the builder. The timeouts, user agent and client copied
        // into the holder below all come from the builder's own defaults.
        HttpConfig.Builder configBuilder = new HttpConfig.Builder();
        configBuilder.setDatabaseEnabled(true);
        HttpConfig config = configBuilder.build();
        // The holder is a process-wide singleton. Copying the built config into its fields makes
        // these values the ones seen by any code that reads the holder rather than the config
        // object.
        com.http.registry.ComponentHolder holder = com.http.registry.ComponentHolder.getInstance();
        holder.readTimeout = config.readTimeout;
        holder.connectTimeout = config.connectTimeout;
        holder.userAgent = config.userAgent;
        holder.client = config.client;
        // The same config.databaseEnabled value decides which cache implementation is created and, just below,
        // whether the background task is queued. Changing one without the other puts them out of
        // step.
        holder.cache = config.databaseEnabled ? new com.http.cache.SqliteCache(this) : new EmptyCache();
        if (config.databaseEnabled) {
            // The cleanup task goes to the IO executor, so onCreate returns without waiting for
            // it. The argument 30 is passed to the task unchanged.
            com.http.executor.ExecutorManager.getInstance().executors.getIoExecutor().execute(new com.http.CleanupTask(30));
        }
        // Called only after every holder field, the cache included, has been assigned.
        com.http.registry.RequestRegistry.initialize();
        bus = new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY);

        ViewPump.Builder viewPumpBuilder = ViewPump.builder();
        // The default font comes from the app assets, and the font attribute is R.attr.fontPath.
        // The interceptor is added to the builder list before the builder is built, so it takes
        // part in every inflation after ViewPump.init installs it.
        CalligraphyInterceptor interceptor = new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Muli-VariableFont_wght.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        viewPumpBuilder.addInterceptor(interceptor);
        ViewPump.init(viewPumpBuilder.build());
        // Same file name and MODE_PRIVATE as the reopen calls in adsDisabled, loadAds,
        // loadAppnextInterstitial and showInterstitial, so all of them read one preference store.
        prefs = getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        // The Audience Network SDK is started here. The Facebook InterstitialAd itself is created
        // later, inside the UI-thread task of loadAds.
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        // AdMob and then Appnext are started here. Their interstitial objects are created later by
        // loadAdmobInterstitial and loadAppnextInterstitial, the first time loadAds runs.
        MobileAds.initialize(this);
        Appnext.init(this);

    }


    // The chance argument is not used; the split is always 50/50.
    private static boolean randomChance(float chance) {
        // Math.random() returns a value in [0, 1), so r lies in [0, 100). The test r <= 50 holds
        // for about half of all calls. A draw of 0.42 gives r = 42 and returns true; a draw of
        // 0.73 gives r = 73 and returns false.
        double r = Math.random() * 100.0D;
        return r <= 50.0D;
    }

    /**
     * Returns true when the stored int "pref_ads_disable" is non-zero. An absent key reads as 0,
     * so ads are on by default. A value of 1, -1 or any other non-zero int turns them off for both
     * loadAds and showInterstitial.
     */
    private boolean adsDisabled() {
        if (prefs == null) {
            prefs = getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        }
        int remoteDisable = prefs.getInt("pref_ads_disable", 0);
        boolean localDisable = remoteDisable != 0;
        return localDisable;
    }

    /**
     * Preloads interstitials for the networks chosen by "pref_ad_platform_1". A null activity, a
     * finishing activity or disabled ads make it return with no request sent. The real work runs
     * on the UI thread, and the activity becomes the context of any ad object created during the
     * call.
     */
    public final void loadAds(final AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        // A finishing activity is not used, because it would become the context of any ad object
        // created in this call.
        if (activity.isFinishing()) {
            return;
        }
        if (adsDisabled()) {
            return;
        }
        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it.
        // In the posted case loadAds returns before any load has started.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (prefs == null) {
                    prefs = getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
                }
                // Read on every call, so a changed preference applies to the next loadAds. The
                // branches differ only in which of Facebook and AdMob they load: "all" and any
                // unknown value load both, "fb" loads Facebook only, "admob" loads AdMob only, and
                // "appnext" loads neither. Appnext and ironSource are loaded in every branch.
                String platform = prefs.getString("pref_ad_platform_1", "all");
                // The Facebook test device id from resources is added before any Facebook load in
                // this task.
                AdSettings.addTestDevice(getString(R.string.fan_test_device));
                // The comparisons ignore case, so "ALL" or "Fb" take the same branches as their
                // lower-case forms.
                if (platform == null || platform.equalsIgnoreCase("all")) {
                    loadFacebookInterstitial(activity);
                    loadAdmobInterstitial(activity);
                    loadAppnextInterstitial(activity);
                    loadIronSourceInterstitial(activity);
                } else if (platform.equalsIgnoreCase("fb")) {
                    loadFacebookInterstitial(activity);
                    loadAppnextInterstitial(activity);
                    loadIronSourceInterstitial(activity);
                } else if (platform.equalsIgnoreCase("admob")) {
                    loadAdmobInterstitial(activity);
                    loadAppnextInterstitial(activity);
                    loadIronSourceInterstitial(activity);
                } else if (platform.equalsIgnoreCase("appnext")) {
                    loadAppnextInterstitial(activity);
                    loadIronSourceInterstitial(activity);
                } else {
                    loadFacebookInterstitial(activity);
                    loadAdmobInterstitial(activity);
                    loadAppnextInterstitial(activity);
                    loadIronSourceInterstitial(activity);
                }
            }
        });
    }

    /**
     * Creates the Facebook ad once and requests a load when no usable ad is held and
     * facebookLoadReady is true. It then installs a listener that keeps the flag in step with the
     * ad's events. The listener is replaced on every call, and any show method that uses Facebook
     * replaces it again with its own.
     */
    private void loadFacebookInterstitial(AppCompatActivity activity) {
        if (facebookInterstitial == null) {
            // The first activity passed in becomes the ad's context. Later calls reuse this object
            // whichever activity they pass.
            facebookInterstitial = new InterstitialAd(activity, getString(R.string.full_id_fan));
        }

        // A load is requested in two cases: no ad is loaded, or the loaded ad is invalidated. A
        // loaded and valid ad sends nothing. A loaded but invalidated ad with facebookLoadReady
        // true sends a new loadAd and clears the flag. In either case a false flag means a request
        // is already pending, so nothing is sent.
        if (!facebookInterstitial.isAdLoaded()) {
            if (facebookLoadReady) {
                facebookLoadReady = false;
                facebookInterstitial.loadAd();
            }
        } else if (facebookInterstitial.isAdInvalidated()) {
            if (facebookLoadReady) {
                facebookLoadReady = false;
                facebookInterstitial.loadAd();
            }
        }
        // Set after loadAd is called. Each call builds a new listener object, so only the most
        // recent one receives events.
        facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Error code 7004 leaves facebookLoadReady false, so loadAds sends no further
                // Facebook request until another callback sets it true. Any other error code
                // re-enables loading.
                if (adError.getErrorCode() != 7004) {
                    facebookLoadReady = true;
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                // While the ad is on screen the flag stays false, so a loadAds call during display
                // sends no request. Dismissal sets it true again.
                facebookLoadReady = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                facebookLoadReady = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                facebookLoadReady = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                facebookLoadReady = true;
            }
        });
    }

    /**
     * Creates the AdMob ad once with its unit id and requests a load when nothing is loaded and
     * admobLoadReady is true. It then replaces the listener. Unlike the Facebook path there is no
     * invalidation check; isLoaded alone decides.
     */
    private void loadAdmobInterstitial(AppCompatActivity activity) {
        if (admobInterstitial == null) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            admobInterstitial.setAdUnitId(getString(R.string.full_id_admob));
        }
        // While isLoaded() returns true no request is sent. With the flag false, a request is
        // already pending.
        if (!admobInterstitial.isLoaded()) {
            if (admobLoadReady) {
                admobLoadReady = false;
                // A new AdRequest is built for each load, and it carries the AdMob test device id
                // from resources.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.admob_test_device))
                        .build();

                admobInterstitial.loadAd(adRequest);
            }
        }
        // onAdOpened and onAdLeftApplication leave admobLoadReady untouched, while load, failure,
        // click and close all set it true. The show methods replace this listener before they call
        // show.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobLoadReady = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                admobLoadReady = true;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                admobLoadReady = true;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                admobLoadReady = true;
            }
        });
    }

    /**
     * Reads the placement id, creates the Appnext ad once, and requests a load only when the id is
     * non-empty. With an empty id, this method sends no load and installs no callbacks.
     */
    private void loadAppnextInterstitial(AppCompatActivity activity) {
        if (prefs == null) {
            prefs = getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        }
        // An absent key yields "", which skips the whole load block below. With no
        // "pref_appnext_1" stored, the ad object is still created here but is never loaded by this
        // method.
        String placementId = prefs.getString("pref_appnext_1", "");
        if (appnextInterstitial == null) {
            // Created before the empty-id test, so after the first call appnextInterstitial is
            // non-null even when the id is empty. The show chains then rely on isAdLoaded to pass
            // over it.
            appnextInterstitial = new Interstitial(activity, placementId);
        }
        if (!placementId.isEmpty()) {
            // With the flag false a request is already in progress, so nothing is sent.
            if (!appnextInterstitial.isAdLoaded()) {
                if (appnextLoadReady) {
                    appnextLoadReady = false;
                    appnextInterstitial.loadAd();
                }
            }
            // Installed after loadAd, and each setter replaces whatever callback was set before,
            // including ones set by a show method.
            appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    appnextLoadReady = true;
                }
            });

            appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    // Opening clears the flag in this listener, so no load is sent while the ad is
                    // displayed. Closing sets it true again.
                    appnextLoadReady = false;
                }
            });
            appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    appnextLoadReady = true;
                }
            });
            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    appnextLoadReady = true;
                }
            });
            appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    appnextLoadReady = true;
                }
            });
        }
    }

    /**
     * Starts an ironSource interstitial load only when isInterstitialReady() is false and no
     * ironSource load is pending. The flag is cleared before anything else, and every method of the
     * listener passed to setInterstitialListener sets it back to true.
     */
    private void loadIronSourceInterstitial(AppCompatActivity activity) {
        // isInterstitialReady() true means an ad is already available, so no request is made. A
        // false flag means a request is already in progress.
        if (!IronSourceObject.getInstance().isInterstitialReady() && ironSourceLoadReady) {
            ironSourceLoadReady = false;
            // Registered before the load request below, so this listener is already in place when
            // the request is made.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError error) {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdOpened() {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdClosed() {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError error) {
                    ironSourceLoadReady = true;
                }

                @Override
                public void onInterstitialAdClicked() {
                    ironSourceLoadReady = true;
                }
            });
            // Interstitial load request, with failures reported through the SDK's logger and listener
            IronSourceObject ironSourceObject = IronSourceObject.getInstance();
            ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API, "loadInterstitial()", 1);
            // Every exit inside this try reports a failure through
            // CallbackThrottler.onInterstitialAdLoadFailed, except two: the in-progress return and
            // the final programmatic case. Those two report nothing, so ironSourceLoadReady stays
            // false until some later listener callback sets it.
            try {
                // In demand-only mode the load is refused with the message shown, and nothing below
                // runs.
                if (ironSourceObject.mIsDemandOnlyIs) {
                    ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API,
                            "Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                            3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                            "Interstitial"));
                    return;
                }
                // The init check comes before the init-state checks. Without init, the state from
                // getCurrentInitStatus() is not consulted at all.
                if (!ironSourceObject.mDidInitInterstitial) {
                    ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API, "init() must be called before loadInterstitial()", 3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() must be called before loadInterstitial()", "Interstitial"));
                    return;
                }
                // The status is read once and used by both checks below. INIT_FAILED ends the
                // request, INIT_IN_PROGRESS is handled by elapsed time, and any other status goes
                // on to the configuration checks.
                MediationInitializer.EInitStatus initState = MediationInitializer.getInstance().getCurrentInitStatus();
                if (initState == MediationInitializer.EInitStatus.INIT_FAILED) {
                    ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API, "init() had failed", 3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() had failed", "Interstitial"));
                    return;
                }
                // While init is in progress, mIsIsLoadBeforeInitCompleted is set to true and the
                // method returns, but only when isInProgressMoreThan15Secs() is false. When it is
                // true, the init failure message is reported instead.
                if (initState == MediationInitializer.EInitStatus.INIT_IN_PROGRESS) {
                    if (!MediationInitializer.getInstance().isInProgressMoreThan15Secs()) {
                        ironSourceObject.mIsIsLoadBeforeInitCompleted = true;
                        return;
                    }
                    // Reached only after more than 15 seconds in progress. The failure is
                    // reported, the else branch is skipped, and the try block ends with nothing
                    // else run.
                    ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API, "init() had failed", 3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() had failed", "Interstitial"));
                } else {
                    // Each configuration link is checked for null before use. A missing link is
                    // reported as absent interstitial data and is never dereferenced.
                    if (ironSourceObject.mCurrentServerResponse == null || ironSourceObject.mCurrentServerResponse.getConfigurations() == null
                            || ironSourceObject.mCurrentServerResponse.getConfigurations().getInterstitialConfigurations() == null) {
                        ironSourceObject.mLoggerManager.log(IronSourceLogger.IronSourceTag.API, "No interstitial configurations found", 3);
                        CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("the server response does not contain interstitial data",
                                "Interstitial"));
                        return;
                    }
                    // When mIsIsProgrammatic is false, mInterstitialManager loads and the rest is
                    // skipped. When it is true, mProgIsManager is used if present; otherwise
                    // mIsIsLoadBeforeInitCompleted is set.
                    if (!ironSourceObject.mIsIsProgrammatic) {
                        ironSourceObject.mInterstitialManager.loadInterstitial();
                        return;
                    }
                    if (ironSourceObject.mProgIsManager != null) {
                        ironSourceObject.mProgIsManager.loadInterstitial();
                        return;
                    }
                    ironSourceObject.mIsIsLoadBeforeInitCompleted = true;
                }
            } catch (Throwable e) {
                ironSourceObject.mLoggerManager.logException(IronSourceLogger.IronSourceTag.API, "loadInterstitial()", e);
                CallbackThrottler.getInstance().onInterstitialAdLoadFailed(new IronSourceError(510, e.getMessage()));
            }
        }
    }

    /**
     * Shows one interstitial according to "pref_ad_platform_1" and hands n back through
     * callback.onAction once the ad ends or cannot be shown; callback may be null. Ad objects are
     * only read here, never created. Before loadAds has prepared an ad, each chain ends at
     * ironSource or the in-house activity.
     */
    public final void showInterstitial(final int n, final AdCallbacks.ActionCallback callback) {
        // With ads disabled the action runs synchronously, before this method returns.
        if (adsDisabled()) {
            if (callback != null) {
                callback.onAction(n);
            }
            return;
        }
        if (prefs == null) {
            prefs = getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        }
        // Same key and default as loadAds. The Facebook test device is added again before any
        // Facebook show.
        String platform = prefs.getString("pref_ad_platform_1", "all");
        AdSettings.addTestDevice(getString(R.string.fan_test_device));
        // A null value skips every ad and runs the action directly in the else at the end.
        if (platform != null) {
            if (platform.equalsIgnoreCase("all")) {
                // For "all" the starting network is a coin flip. When randomChance returns true,
                // Facebook is tried first; otherwise AdMob is. A draw giving r = 42 returns true
                // and calls showFacebookOrAdmobInterstitial, while r = 73 calls
                // showAdmobOrFacebookInterstitial.
                if (!randomChance(50.0f)) {
                    showAdmobOrFacebookInterstitial(n, callback);
                } else {
                    showFacebookOrAdmobInterstitial(n, callback);
                }
            } else if (platform.equalsIgnoreCase("fb")) {
                // "fb" starts the chain at Facebook and "admob" at AdMob. Neither chain ever tries
                // the other of those two networks.
                showFacebookInterstitial(n, callback);
            } else if (platform.equalsIgnoreCase("admob")) {
                showAdmobInterstitial(n, callback);
            } else if (platform.equalsIgnoreCase("appnext")) {
                // "appnext" skips Facebook and AdMob entirely and starts at Appnext.
                showAppnextInterstitial(n, callback);
            } else {
                // Any other value shows the in-house activity without trying a network, whereas
                // loadAds treats such values like "all". The close callback is set before the
                // activity starts, so it is in place by the time the activity can close.
                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                    @Override
                    public void onClose() {
                        if (callback != null) {
                            callback.onAction(n);
                        }
                    }
                });

                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                // Application context here, not on an activity.
                final Intent intent = new Intent(this, InHouseInterstitial.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the activity cannot be started, the exception is printed and the action runs
                // at once. The caller's action still happens, just without any ad.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onAction(n);
                    }
                }
            }
        } else if (callback != null) {
            callback.onAction(n);
        }
    }

    /**
     * Fallback chain: a loaded Appnext ad first. Otherwise ironSource through showInterstitial()
     * when isInterstitialReady() is true. Otherwise the in-house activity. Exactly one of these is
     * attempted per call.
     */
    private void showAppnextInterstitial(final int n, final AdCallbacks.ActionCallback m) {
        // Null until loadAds has run its task. That case takes the outer else, which tries
        // ironSource and then the in-house activity.
        if (appnextInterstitial != null) {
            if (appnextInterstitial.isAdLoaded()) {
                // All five Appnext callbacks are replaced before showAd, overriding the ones
                // installed by loadAppnextInterstitial. Here opening sets appnextLoadReady true,
                // unlike the load path, and only close and error run the action.
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s) {
                        appnextLoadReady = true;
                    }
                });

                appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                    @Override
                    public void adOpened() {
                        appnextLoadReady = true;
                    }
                });
                appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        appnextLoadReady = true;
                    }
                });
                // The caller's action runs first and the flag second, so anything inside onAction
                // that reads appnextLoadReady still sees its earlier value.
                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        if (m != null) {
                            m.onAction(n);
                        }
                        appnextLoadReady = true;
                    }
                });
                // An error also finishes the action, so a failed show does not leave the caller
                // waiting for a close that never comes.
                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        if (m != null) {
                            m.onAction(n);
                        }
                        appnextLoadReady = true;
                    }
                });
                // showAd is called only after every callback is set, so events from this display
                // reach the callbacks above rather than the load-path ones.
                appnextInterstitial.showAd();
            } else {
                // Reached when the Appnext object exists but holds no loaded ad.
                // isInterstitialReady is the same check that loadIronSourceInterstitial uses to
                // skip loading.
                if (IronSourceObject.getInstance().isInterstitialReady()) {
                    // In this listener, closed, load failed and show failed deliver onAction(n).
                    // The others only reset ironSourceLoadReady. The listener replaces the one
                    // registered by loadIronSourceInterstitial.
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdOpened() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdReady() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }
                    });

                    // showInterstitial() is called only after the listener is in place, so no event
                    // from it is missed.
                    IronSource.showInterstitial();
                } else {
                    // Neither Appnext nor ironSource has an ad, so the in-house activity is shown.
                    // The callback registered here calls m.onAction(n) from onClose.
                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                        @Override
                        public void onClose() {
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    });

                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failed start runs the action immediately instead of waiting for onClose.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (m != null) {
                            m.onAction(n);
                        }
                    }
                }
            }
        } else {
            // Reached when appnextInterstitial is null. From here the code repeats the not-loaded
            // branch above: ironSource if ready, otherwise the in-house activity.
            if (IronSourceObject.getInstance().isInterstitialReady()) {
                // Built the same way as the listener in the not-loaded branch, so both paths
                // finish identically.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdOpened() {
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdReady() {
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        if (m != null) {
                            m.onAction(n);
                        }
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdClicked() {
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                        if (m != null) {
                            m.onAction(n);
                        }
                        ironSourceLoadReady = true;
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError error) {
                        if (m != null) {
                            m.onAction(n);
                        }
                        ironSourceLoadReady = true;
                    }
                });

                IronSource.showInterstitial();
            } else {
                // No network ad at all on this path; the in-house activity's onClose carries n
                // back to the caller.
                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                    @Override
                    public void onClose() {
                        if (m != null) {
                            m.onAction(n);
                        }
                    }
                });

                final Intent intent = new Intent(this, InHouseInterstitial.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (m != null) {
                        m.onAction(n);
                    }
                }
            }
        }
    }

    /**
     * Fallback chain: a loaded AdMob ad, a loaded Appnext ad, ironSource when isInterstitialReady()
     * is true, then the in-house activity. Each level handles a null ad object the same way as an
     * ad that is not loaded.
     */
    private void showAdmobInterstitial(final int n, final AdCallbacks.ActionCallback m) {
        // Level one of this chain. A not-loaded AdMob ad moves to the Appnext level, and the outer
        // else for a null object repeats that whole fallback.
        if (admobInterstitial != null) {
            if (admobInterstitial.isLoaded()) {
                // Replaces the listener from loadAdmobInterstitial. Close and load failure both
                // reset admobLoadReady and then run the action. A click only resets the flag, and
                // opening is left to the base class.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        admobLoadReady = true;
                        if (m != null) {
                            m.onAction(n);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        admobLoadReady = true;
                        if (m != null) {
                            m.onAction(n);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        admobLoadReady = true;
                    }

                });

                // show is called only when isLoaded() is true and only after the listener above is
                // in place.
                admobInterstitial.show();
            } else {
                // Level two: AdMob had nothing loaded. A loaded Appnext ad is shown with the same
                // callbacks as in showAppnextInterstitial; otherwise ironSource or the in-house
                // activity is used.
                if (appnextInterstitial != null) {
                    if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                            @Override
                            public void adLoaded(String s) {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                            @Override
                            public void adOpened() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                            @Override
                            public void adClicked() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                            @Override
                            public void adError(String s) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });

                        appnextInterstitial.showAd();
                    } else {
                        // Level three: Appnext exists but is not loaded, so ironSource is used
                        // only when it reports an ad ready.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // Level four: no network had an ad, so the in-house activity runs, and
                            // its onClose hands n back.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // Started from the Application context with NEW_TASK. An exception
                                // runs the action at once.
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                } else {
                    // Reached when AdMob is not loaded and appnextInterstitial is null. Appnext is
                    // skipped entirely and ironSource is checked next.
                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdOpened() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdReady() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }
                        });

                        IronSource.showInterstitial();
                    } else {
                        // AdMob not loaded, Appnext null and ironSource not ready, so only the
                        // in-house activity remains.
                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                            @Override
                            public void onClose() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        });

                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    }
                }

            }
        } else {
            // Reached when admobInterstitial is null, for example when loadAds has only run with
            // "fb". From here the code repeats the not-loaded branch: Appnext, then ironSource,
            // then the in-house activity.
            if (appnextInterstitial != null) {
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String s) {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                        @Override
                        public void adOpened() {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public void adClicked() {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            if (m != null) {
                                m.onAction(n);
                            }
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String s) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            appnextLoadReady = true;
                        }
                    });

                    appnextInterstitial.showAd();
                } else {
                    // AdMob is null and Appnext exists without an ad, so ironSource is tried next.
                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdOpened() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdReady() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }
                        });

                        IronSource.showInterstitial();
                    } else {
                        // Nothing was ready on any network, so the in-house activity is started
                        // with the action attached to its close.
                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                            @Override
                            public void onClose() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        });

                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    }
                }
            } else {
                // AdMob and Appnext are both null, so only ironSource readiness decides between a
                // network ad and the in-house activity.
                if (IronSourceObject.getInstance().isInterstitialReady()) {
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdOpened() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdReady() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }
                    });

                    IronSource.showInterstitial();
                } else {
                    // Last branch of this method: nothing from any network, so the in-house
                    // activity is used.
                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                        @Override
                        public void onClose() {
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    });

                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (m != null) {
                            m.onAction(n);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fallback chain: a Facebook ad that is loaded and not invalidated, then a loaded Appnext ad,
     * then ironSource when it is ready, then the in-house activity. An invalidated Facebook
     * ad is treated the same as one that is not loaded.
     */
    private void showFacebookInterstitial(final int n, final AdCallbacks.ActionCallback m) {
        // Level one. Facebook is used only when the object exists, holds a loaded ad, and that ad
        // is not invalidated. Each of the three failing cases has its own branch, all with the
        // same Appnext, ironSource and in-house fallback.
        if (facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                if (!facebookInterstitial.isAdInvalidated()) {
                    // Replaces the load-path listener. Dismissal and error both reset
                    // facebookLoadReady and run the action, and clicks only reset the flag.
                    // Impressions and display change nothing, so the flag is not cleared while
                    // this ad is on screen.
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            facebookLoadReady = true;
                            if (m != null) {
                                m.onAction(n);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            facebookLoadReady = true;
                            if (m != null) {
                                m.onAction(n);
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            super.onLoggingImpression(ad);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            super.onAdClicked(ad);
                            facebookLoadReady = true;
                        }
                    });

                    // show is called only on a loaded, non-invalidated ad, after the listener
                    // above is set.
                    facebookInterstitial.show();
                } else {
                    // Reached for a loaded but invalidated Facebook ad. Nothing here reloads it;
                    // on the next loadAds, loadFacebookInterstitial requests a fresh ad if
                    // facebookLoadReady is true.
                    if (appnextInterstitial != null) {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                @Override
                                public void adLoaded(String s) {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                @Override
                                public void adOpened() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                @Override
                                public void adClicked() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                @Override
                                public void onAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                @Override
                                public void adError(String s) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });

                            appnextInterstitial.showAd();
                        } else {
                            // Facebook is invalidated and Appnext is not loaded, so ironSource is
                            // checked next.
                            if (IronSourceObject.getInstance().isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdOpened() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdReady() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                // Facebook invalidated, Appnext not loaded, ironSource not ready:
                                // the in-house activity is the only option left.
                                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                    @Override
                                    public void onClose() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                });

                                final Intent intent = new Intent(this, InHouseInterstitial.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            }
                        }
                    } else {
                        // Facebook is invalidated and appnextInterstitial is null, so the Appnext
                        // level is skipped.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // Same in-house fallback, reached with an invalidated Facebook ad and
                            // no Appnext object.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when the Facebook object exists but has no loaded ad. The fallback is
                // the same as in the invalidated branch above.
                if (appnextInterstitial != null) {
                    if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                            @Override
                            public void adLoaded(String s) {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                            @Override
                            public void adOpened() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                            @Override
                            public void adClicked() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                            @Override
                            public void adError(String s) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });

                        appnextInterstitial.showAd();
                    } else {
                        // Facebook not loaded and Appnext not loaded, so ironSource readiness is
                        // checked.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // No Facebook, Appnext or ironSource ad is available on this path, so
                            // the in-house activity is started.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                } else {
                    // Facebook not loaded and no Appnext object, so ironSource comes straight
                    // after Facebook.
                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdOpened() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdReady() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }
                        });

                        IronSource.showInterstitial();
                    } else {
                        // In-house activity for the case of no loaded Facebook ad, no Appnext
                        // object and no ready ironSource ad.
                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                            @Override
                            public void onClose() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        });

                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    }

                }
            }
        } else {
            // Reached while facebookInterstitial is null, that is, before any loadAds call has
            // created it. Appnext, ironSource and the in-house activity are tried in that order.
            if (appnextInterstitial != null) {
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String s) {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                        @Override
                        public void adOpened() {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public void adClicked() {
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            if (m != null) {
                                m.onAction(n);
                            }
                            appnextLoadReady = true;
                        }
                    });
                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String s) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            appnextLoadReady = true;
                        }
                    });

                    appnextInterstitial.showAd();
                } else {
                    // Facebook null and Appnext not loaded, so ironSource is checked.
                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdOpened() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdReady() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }
                        });

                        IronSource.showInterstitial();
                    } else {
                        // Facebook null, Appnext not loaded, ironSource not ready: in-house
                        // activity.
                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                            @Override
                            public void onClose() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        });

                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    }
                }
            } else {
                // Facebook and Appnext are both null, so only ironSource readiness decides between
                // a network ad and the in-house activity.
                if (IronSourceObject.getInstance().isInterstitialReady()) {
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdOpened() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdReady() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                            if (m != null) {
                                m.onAction(n);
                            }
                            ironSourceLoadReady = true;
                        }
                    });

                    IronSource.showInterstitial();
                } else {
                    // Last branch of this method: no network object could show anything.
                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                        @Override
                        public void onClose() {
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    });

                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (m != null) {
                            m.onAction(n);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for "all" when randomChance is false. Fallback chain: AdMob, then a valid Facebook ad,
     * then Appnext, then ironSource when isInterstitialReady() is true, then the in-house activity.
     */
    private void showAdmobOrFacebookInterstitial(final int n, final AdCallbacks.ActionCallback m) {
        // The nesting below places showFacebookInterstitial's whole chain inside AdMob's
        // not-loaded branch and again inside its null branch. That is why each Facebook case
        // appears twice.
        if (admobInterstitial != null) {
            if (admobInterstitial.isLoaded()) {
                // Same AdMob listener as in showAdmobInterstitial: close and load failure reset
                // admobLoadReady and run the action, and a click only resets the flag.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        admobLoadReady = true;
                        if (m != null) {
                            m.onAction(n);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        admobLoadReady = true;
                        if (m != null) {
                            m.onAction(n);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        admobLoadReady = true;
                    }

                });

                admobInterstitial.show();
            } else {
                // AdMob exists but is not loaded, so the Facebook level runs. It requires a loaded
                // ad that is not invalidated.
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        if (!facebookInterstitial.isAdInvalidated()) {
                            // Same Facebook listener as in showFacebookInterstitial. The action
                            // runs on dismissal or error, and no callback here clears
                            // facebookLoadReady.
                            facebookInterstitial.setAdListener(new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    facebookLoadReady = true;
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    super.onError(ad, adError);
                                    facebookLoadReady = true;
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    super.onLoggingImpression(ad);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    super.onAdClicked(ad);
                                    facebookLoadReady = true;
                                }
                            });

                            facebookInterstitial.show();
                        } else {
                            // AdMob not loaded and Facebook invalidated, so the Appnext level
                            // comes next.
                            if (appnextInterstitial != null) {
                                if (appnextInterstitial.isAdLoaded()) {
                                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                        @Override
                                        public void adLoaded(String s) {
                                            appnextLoadReady = true;
                                        }
                                    });
                                    appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                        @Override
                                        public void adOpened() {
                                            appnextLoadReady = true;
                                        }
                                    });
                                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                        @Override
                                        public void adClicked() {
                                            appnextLoadReady = true;
                                        }
                                    });
                                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                        @Override
                                        public void onAdClosed() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            appnextLoadReady = true;
                                        }
                                    });
                                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                        @Override
                                        public void adError(String s) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            appnextLoadReady = true;
                                        }
                                    });

                                    appnextInterstitial.showAd();
                                } else {
                                    // AdMob not loaded, Facebook invalidated, Appnext not loaded:
                                    // ironSource is checked.
                                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                                        IronSource.setInterstitialListener(new InterstitialListener() {
                                            @Override
                                            public void onInterstitialAdOpened() {
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdReady() {
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdShowSucceeded() {
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdClosed() {
                                                if (m != null) {
                                                    m.onAction(n);
                                                }
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdClicked() {
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                                if (m != null) {
                                                    m.onAction(n);
                                                }
                                                ironSourceLoadReady = true;
                                            }

                                            @Override
                                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                                if (m != null) {
                                                    m.onAction(n);
                                                }
                                                ironSourceLoadReady = true;
                                            }
                                        });

                                        IronSource.showInterstitial();
                                    } else {
                                        // Every earlier level failed on this path, so the in-house
                                        // activity is started.
                                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                            @Override
                                            public void onClose() {
                                                if (m != null) {
                                                    m.onAction(n);
                                                }
                                            }
                                        });

                                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // AdMob not loaded, Facebook invalidated and no Appnext object, so
                                // ironSource is next.
                                if (IronSourceObject.getInstance().isInterstitialReady()) {
                                    IronSource.setInterstitialListener(new InterstitialListener() {
                                        @Override
                                        public void onInterstitialAdOpened() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdReady() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowSucceeded() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClosed() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClicked() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }
                                    });

                                    IronSource.showInterstitial();
                                } else {
                                    // In-house fallback for the case of an invalidated Facebook ad
                                    // and no Appnext object.
                                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                        @Override
                                        public void onClose() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                        }
                                    });

                                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // AdMob not loaded and the Facebook object exists without a loaded ad; the
                        // same Appnext, ironSource and in-house order follows.
                        if (appnextInterstitial != null) {
                            if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                    @Override
                                    public void adLoaded(String s) {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                    @Override
                                    public void adOpened() {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                    @Override
                                    public void adClicked() {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                    @Override
                                    public void onAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                    @Override
                                    public void adError(String s) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        appnextLoadReady = true;
                                    }
                                });

                                appnextInterstitial.showAd();
                            } else {
                                // AdMob not loaded, Facebook not loaded, Appnext not loaded:
                                // ironSource is checked.
                                if (IronSourceObject.getInstance().isInterstitialReady()) {
                                    IronSource.setInterstitialListener(new InterstitialListener() {
                                        @Override
                                        public void onInterstitialAdOpened() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdReady() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowSucceeded() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClosed() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClicked() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }
                                    });

                                    IronSource.showInterstitial();
                                } else {
                                    // Nothing was ready on any network, so the in-house activity
                                    // runs with the action attached to its close.
                                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                        @Override
                                        public void onClose() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                        }
                                    });

                                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                }
                            }
                        } else {
                            // AdMob and Facebook not loaded and appnextInterstitial null, so
                            // ironSource follows directly.
                            if (IronSourceObject.getInstance().isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdOpened() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdReady() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                // In-house fallback when neither AdMob nor Facebook is loaded,
                                // Appnext is null and ironSource is not ready.
                                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                    @Override
                                    public void onClose() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                });

                                final Intent intent = new Intent(this, InHouseInterstitial.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // AdMob not loaded and facebookInterstitial null, so the Facebook level is
                    // skipped and Appnext comes next.
                    if (appnextInterstitial != null) {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                @Override
                                public void adLoaded(String s) {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                @Override
                                public void adOpened() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                @Override
                                public void adClicked() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                @Override
                                public void onAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                @Override
                                public void adError(String s) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });

                            appnextInterstitial.showAd();
                        } else {
                            // AdMob not loaded, Facebook null, Appnext not loaded: ironSource is
                            // checked.
                            if (IronSourceObject.getInstance().isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdOpened() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdReady() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                // No ad on any network along this path, so the in-house activity
                                // is started.
                                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                    @Override
                                    public void onClose() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                });

                                final Intent intent = new Intent(this, InHouseInterstitial.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            }
                        }
                    } else {
                        // AdMob not loaded, and Facebook and Appnext both null: only ironSource
                        // remains before the in-house activity.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // Last in-house fallback inside AdMob's not-loaded branch.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                }

            }
        } else {
            // Reached when admobInterstitial is null, for example under "all" before loadAds has
            // created it. The full Facebook, Appnext, ironSource and in-house chain is repeated
            // here.
            if (facebookInterstitial != null) {
                if (facebookInterstitial.isAdLoaded()) {
                    if (!facebookInterstitial.isAdInvalidated()) {
                        // Facebook listener identical to the one in AdMob's not-loaded branch. The
                        // action runs on dismissal or error.
                        facebookInterstitial.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                facebookLoadReady = true;
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                super.onError(ad, adError);
                                facebookLoadReady = true;
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                super.onLoggingImpression(ad);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                super.onAdClicked(ad);
                                facebookLoadReady = true;
                            }
                        });

                        facebookInterstitial.show();
                    } else {
                        // AdMob null and Facebook invalidated, so Appnext is tried next.
                        if (appnextInterstitial != null) {
                            if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                    @Override
                                    public void adLoaded(String s) {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                    @Override
                                    public void adOpened() {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                    @Override
                                    public void adClicked() {
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                    @Override
                                    public void onAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        appnextLoadReady = true;
                                    }
                                });
                                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                    @Override
                                    public void adError(String s) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        appnextLoadReady = true;
                                    }
                                });

                                appnextInterstitial.showAd();
                            } else {
                                // AdMob null, Facebook invalidated, Appnext not loaded: ironSource
                                // is checked.
                                if (IronSourceObject.getInstance().isInterstitialReady()) {
                                    IronSource.setInterstitialListener(new InterstitialListener() {
                                        @Override
                                        public void onInterstitialAdOpened() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdReady() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowSucceeded() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClosed() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdClicked() {
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }

                                        @Override
                                        public void onInterstitialAdShowFailed(IronSourceError error) {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                            ironSourceLoadReady = true;
                                        }
                                    });

                                    IronSource.showInterstitial();
                                } else {
                                    // In-house activity after AdMob null, an invalidated Facebook
                                    // ad and no loaded Appnext ad.
                                    InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                        @Override
                                        public void onClose() {
                                            if (m != null) {
                                                m.onAction(n);
                                            }
                                        }
                                    });

                                    final Intent intent = new Intent(this, InHouseInterstitial.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                }
                            }
                        } else {
                            // AdMob null, Facebook invalidated and no Appnext object, so
                            // ironSource is next.
                            if (IronSourceObject.getInstance().isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdOpened() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdReady() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                // In-house fallback with AdMob null, Facebook invalidated, Appnext
                                // null and ironSource not ready.
                                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                    @Override
                                    public void onClose() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                });

                                final Intent intent = new Intent(this, InHouseInterstitial.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // AdMob null and the Facebook object exists without a loaded ad, so Appnext is
                    // tried.
                    if (appnextInterstitial != null) {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                                @Override
                                public void adLoaded(String s) {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                                @Override
                                public void adOpened() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                                @Override
                                public void adClicked() {
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                                @Override
                                public void onAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });
                            appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                                @Override
                                public void adError(String s) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    appnextLoadReady = true;
                                }
                            });

                            appnextInterstitial.showAd();
                        } else {
                            // AdMob null, Facebook not loaded, Appnext not loaded: ironSource is
                            // checked.
                            if (IronSourceObject.getInstance().isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdOpened() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdReady() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError error) {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                        ironSourceLoadReady = true;
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                // No ad on any network along this path, so the in-house activity
                                // is started.
                                InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                    @Override
                                    public void onClose() {
                                        if (m != null) {
                                            m.onAction(n);
                                        }
                                    }
                                });

                                final Intent intent = new Intent(this, InHouseInterstitial.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            }
                        }
                    } else {
                        // AdMob null, Facebook not loaded, Appnext null: ironSource readiness
                        // decides.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // In-house fallback when only the Facebook object exists and holds no
                            // ad.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                }
            } else {
                // AdMob and Facebook are both null, so the chain starts at Appnext, as in
                // showAppnextInterstitial.
                if (appnextInterstitial != null) {
                    if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                            @Override
                            public void adLoaded(String s) {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                            @Override
                            public void adOpened() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                            @Override
                            public void adClicked() {
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });
                        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                            @Override
                            public void adError(String s) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                appnextLoadReady = true;
                            }
                        });

                        appnextInterstitial.showAd();
                    } else {
                        // AdMob and Facebook null and Appnext not loaded, so ironSource is
                        // checked.
                        if (IronSourceObject.getInstance().isInterstitialReady()) {
                            IronSource.setInterstitialListener(new InterstitialListener() {
                                @Override
                                public void onInterstitialAdOpened() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdReady() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowSucceeded() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClosed() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdClicked() {
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdLoadFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }

                                @Override
                                public void onInterstitialAdShowFailed(IronSourceError error) {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                    ironSourceLoadReady = true;
                                }
                            });

                            IronSource.showInterstitial();
                        } else {
                            // In-house activity when AdMob and Facebook are null and neither
                            // Appnext nor ironSource has an ad.
                            InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                                @Override
                                public void onClose() {
                                    if (m != null) {
                                        m.onAction(n);
                                    }
                                }
                            });

                            final Intent intent = new Intent(this, InHouseInterstitial.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        }
                    }
                } else {
                    // AdMob, Facebook and Appnext are all null, so only ironSource readiness
                    // stands between this call and the in-house activity.
                    if (IronSourceObject.getInstance().isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdOpened() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdReady() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClosed() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error) {
                                if (m != null) {
                                    m.onAction(n);
                                }
                                ironSourceLoadReady = true;
                            }
                        });

                        IronSource.showInterstitial();
                    } else {
                        // Final fallback of this method, reached when every ad object is null and
                        // ironSource is not ready.
                        InHouseInterstitial.setCallback(new AdCallbacks.CloseCallback() {
                            @Override
                            public void onClose() {
                                if (m != null) {
                                    m.onAction(n);
                                }
                            }
                        });

                        final Intent intent = new Intent(this, InHouseInterstitial.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (m != null) {
                                m.onAction(n);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Used for "all" when randomChance returns true. A loaded, valid Facebook ad is shown here;
     * every other case hands off to showAdmobInterstitial, whose chain never returns to Facebook.
     * With an invalidated Facebook ad and a loaded AdMob ad, for example, the AdMob ad is shown.
     */
    private void showFacebookOrAdmobInterstitial(final int n, final AdCallbacks.ActionCallback m) {
        if (facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                if (!facebookInterstitial.isAdInvalidated()) {
                    // Same Facebook listener as in the other show methods. Dismissal or error
                    // resets facebookLoadReady and runs the action.
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            facebookLoadReady = true;
                            if (m != null) {
                                m.onAction(n);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            facebookLoadReady = true;
                            if (m != null) {
                                m.onAction(n);
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            super.onLoggingImpression(ad);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            super.onAdClicked(ad);
                            facebookLoadReady = true;
                        }
                    });

                    // show is reached only for a loaded, non-invalidated ad, after its listener is
                    // set.
                    facebookInterstitial.show();
                } else {
                    // An invalidated ad goes to the AdMob chain: AdMob, Appnext, ironSource, then
                    // the in-house activity.
                    showAdmobInterstitial(n, m);
                }
            } else {
                // A Facebook object without a loaded ad takes the same AdMob chain.
                showAdmobInterstitial(n, m);
            }
        } else {
            // A null Facebook object, meaning loadAds has not created one, also takes the AdMob
            // chain.
            showAdmobInterstitial(n, m);
        }
    }

    /**
     * Synchronized on the class, but it only reads the static field. It returns null before
     * onCreate has run.
     */
    public static synchronized ZnkBigVideosEllaAlbertClara getInstance() {
        return instance;
    }

    /**
     * Returns null until onCreate has created the event bus.
     */
    public static com.squareup.otto.Bus getBus() {
        return bus;
    }

    /**
     * Called by the framework before onCreate, so the multidex setup is done before any of the
     * setup in onCreate runs.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super.attachBaseContext, so the base context already exists when
        // MultiDex.install receives this object.
        android.support.multidex.MultiDex.install(this);
    }
}
