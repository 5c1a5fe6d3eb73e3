/*
 * Handles the Facebook banner that showBanner picks. A usable ad is shown in AdHelper's container.
 * A null or invalidated ad view, or a load error, starts an AdMob banner handled by
 * AdmobFallbackListener, where the in-house and Appnext fallbacks live. Clicks and impressions are
 * ignored.
 */
package util;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import full_screen.videostatus.king.status.saver.R;

final class FanBannerListener implements AdListener {
    final AppCompatActivity activity;

    final AdView adView;

    FanBannerListener(AppCompatActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Without a view there is nothing to insert, so the AdMob fallback is requested the same
        // way onError does it.
        if (adView == null) {
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(activity.getString(R.string.banner_id_admob));
            mAdView.setAdListener(new AdmobFallbackListener(activity, mAdView));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.admob_test_device))
                    .build();
            mAdView.loadAd(adRequest);
            return;
        }
        // An invalidated ad must not be shown, so a load that reports one is treated as a failure.
        if (adView.isAdInvalidated()) {
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(activity.getString(R.string.banner_id_admob));
            mAdView.setAdListener(new AdmobFallbackListener(activity, mAdView));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.admob_test_device))
                    .build();
            mAdView.loadAd(adRequest);
            return;
        }
        AdHelper.placeholderText.setVisibility(View.GONE);
        // A refresh loads again into the banner already shown.
        if (adView.getParent() == null)
            AdHelper.adContainer.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The AdMob banner registers the test device and the fallback listener, so a second
        // failure moves on to the in-house ad.
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(activity.getString(R.string.banner_id_admob));
        mAdView.setAdListener(new AdmobFallbackListener(activity, mAdView));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.admob_test_device))
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
