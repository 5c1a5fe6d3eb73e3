/*
 * When the native ad request fails, hides the start screen's placeholder so that no empty ad space
 * stays shown.
 */
package full_screen.videostatus.king.status.saver;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdFailureListener extends AdListener {
    final ActivityStartScreenEliana activity;
    AdFailureListener(ActivityStartScreenEliana activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.dummyAdLayout.setVisibility(View.GONE);
    }
}
