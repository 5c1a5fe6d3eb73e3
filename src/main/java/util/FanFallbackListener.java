/*
 * Receives the banner callbacks for AdHelper. When a valid banner loads, it goes into
 * AdHelper.adContainer. An invalidated banner, a load error, or a listener built with a null
 * AdView instead shows an in-house banner made from a random AdItem. If no such app exists, or
 * building that banner throws, it hands over to AdHelper.loadAppnextBanner. It reads AdHelper's
 * static placeholderView, placeholderText and adContainer whenever a callback arrives.
 */
package util;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import full_screen.videostatus.king.status.saver.R;
import model.extra.AdItem;

final class FanFallbackListener implements AdListener {
    /**
     * Supplies the inflater and Glide context, and is passed to the fallback loaders.
     */
    final AppCompatActivity activity;

    /**
     * The banner being loaded. When it is null, onAdLoaded always shows the in-house banner
     * instead.
     */
    final AdView adView;

    FanFallbackListener(AppCompatActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // With no AdView to attach, a load still shows the in-house banner.
        if (adView == null) {

            try {

                final AdItem item = VideoShareUtils.getRandomAdApp();

                // No in-house app is available, so the next fallback takes over.
                if (item == null) {
                    AdHelper.loadAppnextBanner(activity);
                    return;
                }

                // placeholderView only supplies layout params; the view is added to adContainer
                // next.
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_banner_caspian_arianna, (ViewGroup) AdHelper.placeholderView, false);
                AdHelper.adContainer.addView(view);

                ImageView appLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
                TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                TextView txtAppShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
                Button txtInstall = (Button) view.findViewById(R.id.txtInstall);

                txtAppName.setText(item.name);
                txtAppShortDesc.setText(item.description);
                txtInstall.setText(item.installText);

                // Glide loads the logo asynchronously and ties the request to the activity's
                // lifecycle.
                Glide.with(activity)
                        .load(item.logoUrl)
                        .into(appLogo);

                // Hides the placeholder text once a banner is in place.
                AdHelper.placeholderText.setVisibility(View.GONE);

                // Tapping the install button is handled by BannerInstallClickListener with this
                // item.
                txtInstall.setOnClickListener(new BannerInstallClickListener(item, activity));

            } catch (Exception e) {
                // Any failure while building the banner, such as an unset AdHelper view, falls
                // back to loadAppnextBanner.
                e.printStackTrace();
                AdHelper.loadAppnextBanner(activity);
            }
            return;
        }
        // A banner that loaded but is invalidated is not shown. The in-house banner replaces it.
        if (adView.isAdInvalidated()) {
            try {
                final AdItem item = VideoShareUtils.getRandomAdApp();

                if (item == null) {
                    AdHelper.loadAppnextBanner(activity);
                    return;
                }

                View view = LayoutInflater.from(activity).inflate(R.layout.ads_banner_caspian_arianna, (ViewGroup) AdHelper.placeholderView, false);
                AdHelper.adContainer.addView(view);

                ImageView appLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
                TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                TextView txtAppShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
                Button txtInstall = (Button) view.findViewById(R.id.txtInstall);

                txtAppName.setText(item.name);
                txtAppShortDesc.setText(item.description);
                txtInstall.setText(item.installText);

                Glide.with(activity)
                        .load(item.logoUrl)
                        .into(appLogo);

                AdHelper.placeholderText.setVisibility(View.GONE);

                txtInstall.setOnClickListener(new BannerInstallClickListener(item, activity));

            } catch (Exception e) {
                e.printStackTrace();
                AdHelper.loadAppnextBanner(activity);
            }
            return;
        }
        // Unlike the fallback branches, this step runs outside a try block.
        AdHelper.placeholderText.setVisibility(View.GONE);
        // A refresh loads again into the banner already shown.
        if (adView.getParent() == null)
            AdHelper.adContainer.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A load error gets the same in-house banner and loadAppnextBanner fallback as an
        // invalidated load.
        try {

            final AdItem item = VideoShareUtils.getRandomAdApp();

            if (item == null) {
                AdHelper.loadAppnextBanner(activity);
                return;
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.ads_banner_caspian_arianna, (ViewGroup) AdHelper.placeholderView, false);
            AdHelper.adContainer.addView(view);

            ImageView appLogo = (ImageView) view.findViewById(R.id.imgAppLogo);
            TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            TextView txtAppShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
            Button txtInstall = (Button) view.findViewById(R.id.txtInstall);

            txtAppName.setText(item.name);
            txtAppShortDesc.setText(item.description);
            txtInstall.setText(item.installText);

            Glide.with(activity)
                    .load(item.logoUrl)
                    .into(appLogo);

            AdHelper.placeholderText.setVisibility(View.GONE);

            txtInstall.setOnClickListener(new BannerInstallClickListener(item, activity));

        } catch (Exception e) {
            e.printStackTrace();
            AdHelper.loadAppnextBanner(activity);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
