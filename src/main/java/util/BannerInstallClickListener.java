package util;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import model.extra.AdItem;

final class BannerInstallClickListener implements View.OnClickListener {

    final AdItem item;

    final AppCompatActivity activity;

    BannerInstallClickListener(AdItem item, AppCompatActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A null package name, or no app that handles market links, throws here; the error is only
        // logged.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + item.packageName.trim()));
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
