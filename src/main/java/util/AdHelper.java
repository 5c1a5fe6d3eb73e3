/*
 * Shows a banner ad inside a given layout and, through the listener classes, moves from one ad
 * network to the next when a load fails. showBanner stores the container, placeholder text and
 * layout in static fields, then starts a Facebook or AdMob banner. The listeners read those fields
 * to insert whichever banner loads and to hide the placeholder. A Facebook failure leads to AdMob,
 * a first AdMob failure leads to Facebook, and the later AdMob failure leads to an in-house ad or
 * an Appnext banner.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import full_screen.videostatus.king.status.saver.R;

public final class AdHelper {

    /**
     * Set by showBanner before any ad is requested; a second showBanner call overwrites it, so
     * late callbacks add their banner to the newest layout.
     */
    static RelativeLayout adContainer;

    static TextView placeholderText;

    static View placeholderView;

    /**
     * Opened lazily by whichever of loadAppnextBanner or adsDisabled runs first; both read the
     * same preferences file.
     */
    private static SharedPreferences prefs;

    /**
     * Returns early when the activity is finishing or ads are disabled, so no ad objects are built
     * for a closing screen.
     */
    public static void showBanner(final AppCompatActivity activity, final View view) {

        if (activity.isFinishing())
            return;

        if (adsDisabled(activity))
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdSettings.addTestDevice(activity.getString(R.string.fan_test_device));
                adContainer = (RelativeLayout) view.findViewById(R.id.relative_ad);
                placeholderText = (TextView) view.findViewById(R.id.placeholder_txt);
                placeholderView = view;

                // about half the time Facebook is tried first, otherwise AdMob
                double chance = Math.random() * 100;
                // Math.random() yields values in [0, 1), so chance lies in [0, 100); for example
                // 37.2 picks Facebook and 73.9 picks AdMob.
                if (chance <= 50) {
                    final AdView adView = new AdView(activity, activity.getString(R.string.banner_id_fan), AdSize.BANNER_HEIGHT_50);
                    adView.setAdListener(new FanBannerListener(activity, adView));
                    adView.loadAd();


                } else {
                    final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
                    mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    mAdView.setAdUnitId(activity.getString(R.string.banner_id_admob));
                    mAdView.setAdListener(new AdmobBannerListener(activity, mAdView));
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.admob_test_device))
                            .build();
                    mAdView.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * Needs a placement id stored under pref_appnext_2; with none saved, the default empty string
     * makes it return and no banner appears.
     */
    static void loadAppnextBanner(final AppCompatActivity activity) {

        if (prefs == null)
            prefs = activity.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);

        final String value = prefs.getString("pref_appnext_2", "");

        if (value.isEmpty())
            return;

        final BannerView bannerView = new BannerView(activity);
        bannerView.setPlacementId(value);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String bannerId) {
                super.onAdLoaded(bannerId);

                // The banner loads asynchronously, so the activity may have closed in the
                // meantime; in that case the view is dropped.
                if (activity.isFinishing())
                    return;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        placeholderText.setVisibility(View.GONE);
                        adContainer.addView(bannerView);
                    }
                });
            }

            @Override
            public void onError(AppnextError error) {
                super.onError(error);
            }
        });
        BannerAdRequest request = new BannerAdRequest();
        bannerView.loadAd(request);
    }

    private static boolean adsDisabled(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);

        final int prefInt = prefs.getInt("pref_ads_disable", 0);

        // Any non-zero value, such as 1 or -1, disables ads; a missing key reads as 0, so ads show
        // by default.
        return (prefInt != 0);
    }
}
