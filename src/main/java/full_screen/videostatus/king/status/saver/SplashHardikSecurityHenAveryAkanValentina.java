/*
 * Launch screen that clears the static ad caches, pulses the logo, and requests the app
 * configuration once a network is available. A successful reply is copied into the "dec_full_scr"
 * preferences, which other screens read; the video player reads pref_app_type and
 * pref_video_scroll_count from there. The reply also refills AdCache with promoted and advertised
 * apps. Control then moves to the update screen, the start screen or the maintenance screen.
 * Without a network, a snackbar calls back through onRetry to repeat the check.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import callback.RetryListener;

import java.util.ArrayList;

import model.extra.AdItem;
import model.extra.AppConfigResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AdCache;
import util.ApiService;
import util.RetrofitClient;
import util.VideoShareUtils;

public class SplashHardikSecurityHenAveryAkanValentina extends AppCompatActivity implements RetryListener {
    ImageView logoView;
    private SharedPreferences prefs;

    private RetryListener retryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started with EXIT set to true, the activity finishes before any setup, network
        // check or request.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        // Keeps the display on while the configuration request is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getApplicationContext().getSharedPreferences("dec_full_scr", MODE_PRIVATE);
        // Each static list is created if missing and emptied, so entries from an earlier run do
        // not remain until the new reply arrives.
        if(AdCache.categories==null){
            AdCache.categories = new ArrayList<>();
        }
        AdCache.categories.clear();
        if(AdCache.apps==null){
            AdCache.apps = new ArrayList<>();
        }
        AdCache.apps.clear();
        if(AdCache.packageNames==null){
            AdCache.packageNames = new ArrayList<>();
        }
        AdCache.packageNames.clear();
        retryListener =this;
        setContentView(R.layout.activity_spash_screen_chat_ten_caspian_lydia);
        logoView = (ImageView) findViewById(R.id.imgLogo);
        // Each animation starts the other when it ends, so the logo keeps pulsing between 0.4 and
        // 0.8 alpha, 760 ms each way, for as long as the screen is shown.
        AlphaAnimation fadeIn =  new AlphaAnimation(0.4f, 0.8f);
        fadeIn.setDuration(760);
        final AlphaAnimation fadeOut =  new AlphaAnimation(0.8f, 0.4f);
        fadeOut.setDuration(760);
        fadeIn.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation arg0) {
                logoView.startAnimation(fadeOut);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        fadeOut.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation arg0) {
                logoView.startAnimation(fadeIn);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        logoView.startAnimation(fadeIn);

        checkConnectionAndStart();

    }
    private void checkConnectionAndStart() {
        // The configuration is fetched only when a network is available; otherwise a snackbar
        // tagged with origin 0 offers a retry through this activity.
        if (VideoShareUtils.isNetworkAvailable(this)) {
            VideoShareUtils.showErrorToast(this);
            fetchConfig();
        } else {
            VideoShareUtils.showNoInternetSnackbar(this, 0, retryListener);
        }
    }

    @Override
    public void onRetry(int from) {
        if (from == 0) {
            checkConnectionAndStart();
        } else if (from == 1) {
            checkConnectionAndStart();
        }
    }
    private void fetchConfig() {
        // The request is signed over the package name alone, which is also sent as the parameter.
        RetrofitClient.getRetrofit()
                .create(ApiService.class).appStart(VideoShareUtils.computeSignature(getPackageName()), getPackageName())
                .enqueue(new Callback<AppConfigResponse>() {
                    @Override
                    public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().status==1) {
                                    AppConfigResponse modal = response.body();
                                    // Only the first entry of modal.config is read. An empty list
                                    // throws, and the catch then opens the maintenance screen.
                                    // Each apply() commits a separate edit.
                                    prefs.edit().putString("pref_app_type", modal.config.get(0).appType).apply();
                                    prefs.edit().putInt("pref_ads_disable", modal.config.get(0).adsDisable).apply();
                                    prefs.edit().putInt("pref_click_count", modal.config.get(0).clickCount).apply();
                                    prefs.edit().putInt("pref_scroll_count", modal.config.get(0).scrollCount).apply();
                                    prefs.edit().putInt("pref_video_scroll_count", modal.config.get(0).videoScrollCount).apply();
                                    prefs.edit().putInt("pref_video_play_count", modal.config.get(0).videoPlayCount).apply();
                                    prefs.edit().putString("pref_appnext_1", modal.config.get(0).appnext1).apply();
                                    prefs.edit().putString("pref_appnext_2", modal.config.get(0).appnext2).apply();
                                    prefs.edit().putString("pref_ad_platform_1", modal.config.get(0).adPlatform1).apply();
                                    // The promoted list replaces the cache only when it is
                                    // non-empty; an empty list leaves the cache as cleared in
                                    // onCreate, and a null list throws into the catch.
                                    if (modal.promotedApps.size() > 0) {
                                        if(AdCache.categories==null){
                                            AdCache.categories = new ArrayList<>();
                                        }
                                        AdCache.categories.clear();
                                        AdCache.categories.addAll(modal.promotedApps);
                                    }
                                    if (modal.adApps.size() > 0) {
                                        if(AdCache.apps==null){
                                            AdCache.apps = new ArrayList<>();
                                        }
                                        AdCache.apps.clear();
                                        // Each advertised app is copied into a new AdItem, with 0
                                        // as the last constructor argument.
                                        for (int i = 0; i < modal.adApps.size(); i++) {
                                            AdItem item = new AdItem(modal.adApps.get(i).appName, modal.adApps.get(i).appDesc,
                                                    modal.adApps.get(i).packageName, modal.adApps.get(i).appLogo, modal.adApps.get(i).bannerImage, modal.adApps.get(i).installText,
                                                    modal.adApps.get(i).sponsorLink, modal.adApps.get(i).adId,0);
                                            AdCache.apps.add(item);
                                        }
                                    }
                                    // When updateStatus is above 1, the update screen opens with
                                    // isCompulsoryUpdate and externalPackage as extras. Unlike the start path, this activity is not
                                    // finished.
                                    if (modal.config.get(0).updateStatus > 1) {
                                        Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppUpdateALydia.class);
                                        intent.putExtra("is_complusary_update", modal.config.get(0).isCompulsoryUpdate);
                                        intent.putExtra("external_package", modal.config.get(0).externalPackage);
                                        startActivity(intent);
                                    } else {
                                        Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityStartScreenEliana.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (response.body().status==0) {
                                    Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                                    startActivity(intent);
                                }
                            } else {
                                // A non-2xx HTTP reply is treated the same way as a maintenance
                                // status.
                                Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                        // A cancelled call is ignored; any other failure is logged and opens the
                        // maintenance screen.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                            startActivity(intent);
                        }
                    }
                });
    }

}
