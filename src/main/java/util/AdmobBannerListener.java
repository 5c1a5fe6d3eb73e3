/*
 * Handles the AdMob banner that showBanner picks. A loaded banner replaces the placeholder in
 * AdHelper's container. A failure starts a Facebook banner handled by FanFallbackListener.
 */
package util;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import full_screen.videostatus.king.status.saver.R;

final class AdmobBannerListener extends AdListener {
    final AppCompatActivity activity;

    final AdView adView;

    AdmobBannerListener(AppCompatActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AdHelper.placeholderText.setVisibility(View.GONE);
        // A refresh loads again into the banner already shown.
        if (adView.getParent() == null)
            AdHelper.adContainer.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The failure code i is not used, so every kind of failure makes the same single Facebook
        // request.
        super.onAdFailedToLoad(i);
        final com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this.activity, this.activity.getString(R.string.banner_id_fan), AdSize.BANNER_HEIGHT_50);
        adView2.setAdListener(new FanFallbackListener(this.activity, adView2));
        adView2.loadAd();
    }
}
