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

/**
 * Launch screen. It fetches the app configuration and stores its settings in the "dec_full_scr"
 * preferences that the player reads. It fills AdCache and then routes to the update, start or
 * maintenance screen.
 */
public class SplashHardikSecurityHenAveryAkanValentina extends AppCompatActivity implements RetryListener {
    ImageView logoView;
    private SharedPreferences prefs;

    private RetryListener retryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An EXIT extra closes the activity at once, before anything else is set up.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getApplicationContext().getSharedPreferences("dec_full_scr", 0);
        // The shared AdCache lists are created if null and emptied on every launch. Entries from
        // an earlier configuration therefore do not survive a fetch that fails or returns no
        // lists.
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
        // The two 760 ms fades between alpha 0.4 and 0.8 each start the other when they end, so
        // the logo pulses until the activity goes away.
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
        if (VideoShareUtils.isNetworkAvailable(this)) {
            VideoShareUtils.showErrorToast(this);
            fetchConfig();
        } else {
            // Without a connection, a snackbar offers a retry that calls back onRetry with source
            // 0.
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
        RetrofitClient.getRetrofit()
                .create(ApiService.class).appStart(VideoShareUtils.computeSignature(getPackageName()), getPackageName())
                .enqueue(new Callback<AppConfigResponse>() {
                    @Override
                    public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().a==1) {
                                    AppConfigResponse modal = response.body();
                                    // Only the first entry of modal.b is read. An empty list
                                    // throws, and the catch then opens the maintenance screen.
                                    // Each apply() commits a separate edit.
                                    prefs.edit().putString("pref_app_type", modal.b.get(0).a).apply();
                                    prefs.edit().putInt("pref_ads_disable", modal.b.get(0).c).apply();
                                    prefs.edit().putInt("pref_click_count", modal.b.get(0).d).apply();
                                    prefs.edit().putInt("pref_scroll_count", modal.b.get(0).e).apply();
                                    prefs.edit().putInt("pref_video_scroll_count", modal.b.get(0).f).apply();
                                    prefs.edit().putInt("pref_video_play_count", modal.b.get(0).g).apply();
                                    prefs.edit().putString("pref_appnext_1", modal.b.get(0).j).apply();
                                    prefs.edit().putString("pref_appnext_2", modal.b.get(0).k).apply();
                                    prefs.edit().putString("pref_ad_platform_1", modal.b.get(0).l).apply();
                                    // Categories and apps are replaced only when the response
                                    // contains some; otherwise the lists stay as emptied in
                                    // onCreate.
                                    if (modal.c.size() > 0) {
                                        if(AdCache.categories==null){
                                            AdCache.categories = new ArrayList<>();
                                        }
                                        AdCache.categories.clear();
                                        AdCache.categories.addAll(modal.c);
                                    }
                                    if (modal.d.size() > 0) {
                                        if(AdCache.apps==null){
                                            AdCache.apps = new ArrayList<>();
                                        }
                                        AdCache.apps.clear();
                                        for (int i = 0; i < modal.d.size(); i++) {
                                            AdItem item = new AdItem(modal.d.get(i).a, modal.d.get(i).b,
                                                    modal.d.get(i).c, modal.d.get(i).d, modal.d.get(i).g, modal.d.get(i).h,
                                                    modal.d.get(i).e, modal.d.get(i).f,0);
                                            AdCache.apps.add(item);
                                        }
                                    }
                                    // When h is above 1, the update screen opens with i and b as
                                    // extras. Unlike the start path, this activity is not
                                    // finished.
                                    if (modal.b.get(0).h > 1) {
                                        Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppUpdateALydia.class);
                                        intent.putExtra("is_complusary_update", modal.b.get(0).i);
                                        intent.putExtra("external_package", modal.b.get(0).b);
                                        startActivity(intent);
                                    } else {
                                        Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityStartScreenEliana.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (response.body().a==0) {
                                    Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                                    startActivity(intent);
                                }
                            } else {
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
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Intent intent =  new Intent(SplashHardikSecurityHenAveryAkanValentina.this, ActivityAppMaintenanceDetailsPageAbayaKaylee.class);
                            startActivity(intent);
                        }
                    }
                });
    }

}
