/*
 * Fills a native ad layout with a loaded ad and puts it into the start screen's smartad container,
 * hiding the placeholder. It reads adLoader and dummyAdLayout directly from
 * ActivityStartScreenEliana.
 */
package full_screen.videostatus.king.status.saver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ActivityStartScreenEliana activity;

    NativeAdLoadedListener(ActivityStartScreenEliana activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Returns while the loader still reports loading, or when the activity is closing, so no
        // view is added to a screen that is going away.
        if (activity.adLoader.isLoading())
            return;
        if (activity.isFinishing())
            return;
        RelativeLayout frameLayout = activity.findViewById(R.id.smartad);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_single_layout_peyton, null);
        // Asset views are registered before the setNativeAd call below, which the SDK needs in
        // order to track clicks and impressions on them.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        activity.dummyAdLayout.setVisibility(View.GONE);

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        NativeAd.Image icon = unifiedNativeAd.getIcon();
        // Icon and advertiser are optional. INVISIBLE rather than GONE keeps their space, so the
        // layout does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);

        // Clearing the container first keeps a single ad in it if this runs more than once.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
