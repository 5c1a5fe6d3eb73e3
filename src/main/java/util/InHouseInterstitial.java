/*
 * Shows a full-screen in-house ad for a random app from VideoShareUtils and reports its closing
 * through a static callback. The caller sets the callback with setCallback before starting the
 * activity. Every exit path calls onClose when a callback is set and then finishes: no ad, a setup
 * error, the install button, the close icon or the back key. The sponsor area opens its link but
 * leaves the ad open.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import full_screen.videostatus.king.status.saver.AdCallbacks;
import full_screen.videostatus.king.status.saver.R;
import model.extra.AdItem;

public class InHouseInterstitial extends Activity {

    /**
     * Static, so it outlives the activity and stays set for later launches until replaced; when it
     * is null the notification is skipped.
     */
    private static AdCallbacks.CloseCallback callback;

    public static void setCallback(AdCallbacks.CloseCallback callback) {
        InHouseInterstitial.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Must run before setContentView, because Android rejects window features requested
            // after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_alert_meditataion_cahora_peyton);

            // With no ad app to show, the screen closes at once, so the caller continues as if the
            // ad had been dismissed.
            final AdItem item = VideoShareUtils.getRandomAdApp();
            if (item == null) {
                if (callback != null)
                    callback.onClose();
                finish();
                return;
            }
            ImageView imgClose = (ImageView) findViewById(R.id.imgClose);
            ImageView imgAds = (ImageView) findViewById(R.id.img_back_shots);
            ImageView imgAppLogo = (ImageView) findViewById(R.id.imgAppLogo);
            ImageView imgAdsScreenShots = (ImageView) findViewById(R.id.imgAdsScreenShots);

            TextView txtAppTitle = (TextView) findViewById(R.id.txtAppTitle);
            TextView txtAppDesc = (TextView) findViewById(R.id.txtAppDesc);
            CardView btnInstallApp = (CardView) findViewById(R.id.btnInstallApp);

            RelativeLayout relativeSpons = (RelativeLayout) findViewById(R.id.realtiveSponsered);

            Glide.with(InHouseInterstitial.this)
                    .load(item.logoUrl)
                    .into(imgAppLogo);

            // The same image fills both the screenshot view and the background view.
            Glide.with(InHouseInterstitial.this)
                    .load(item.imageUrl)
                    .into(imgAdsScreenShots);

            Glide.with(InHouseInterstitial.this)
                    .load(item.imageUrl)
                    .into(imgAds);

            txtAppTitle.setText(item.name);
            txtAppDesc.setText(item.description);

            // The sponsor section appears only for a non-empty link; a null link throws here and
            // the catch closes the screen.
            if (!item.sponsorLink.equalsIgnoreCase("")) {
                relativeSpons.setVisibility(View.VISIBLE);
            }

            btnInstallApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        // Unlike the banner listener, this does not trim the package name; a
                        // failed store launch is logged and the ad still closes.
                        marketIntent.setData(Uri.parse("market://details?id=" + item.packageName));
                        startActivity(marketIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null)
                        callback.onClose();
                    finish();
                }
            });

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onClose();
                    }
                    finish();
                }
            });

            relativeSpons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This neither finishes nor notifies the callback, so the ad stays open behind
                    // the link.
                    VideoShareUtils.openUrl(InHouseInterstitial.this,item.sponsorLink);
                }
            });

        } catch (Exception e) {

            e.printStackTrace();

            if (callback != null)
                callback.onClose();

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (callback != null)
            callback.onClose();
        finish();
    }
}
