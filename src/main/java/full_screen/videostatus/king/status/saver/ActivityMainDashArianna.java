/*
 * Runs the app's main screen: a four-page ViewPager, a custom bar of four tab views kept in step
 * with it, a header title that changes per page, and a language picker. onCreate starts the
 * IronSource SDK, restores the saved language name and category id from the "dec_full_scr"
 * preferences, builds the pages, wires every click listener, and asks the ad helper to load ads.
 * Picking a language in the dialog saves both values, shows the ad placeholder for 650 ms, then
 * requests an interstitial with code 85. When the helper calls onAction back with that code, ads
 * are reloaded and the home feed refreshes. Back press and the menu icon both open an ad screen or
 * an exit activity, chosen by whether the cached category list has entries.
 */
package full_screen.videostatus.king.status.saver;

import app.media.FragmentTabAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;

import app.videofeed.AppsFragment;
import app.videofeed.HomeFeedFragment;
import app.videofeed.VideoListFragment;
import app.videofeed.VideoStatusFragment;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceObject;

/**
 * Implements OnClickListener so a single onClick switch serves the four tabs, the two header icons
 * and the language label. Implements ActionCallback so the activity itself can be passed to the ad
 * helper and receive its result codes in onAction.
 */
public class ActivityMainDashArianna extends AppCompatActivity implements View.OnClickListener, ActionCallback {


    /**
     * Opened in onCreate and used for every read and write of the language choice, so it is null
     * until onCreate has run.
     */
    SharedPreferences preferences;
    /**
     * Overwritten from the "ap_lng" key in onCreate. The dialog stores capitalised names such as
     * "Hindi" or "All", while this field and the preference default use lowercase "all".
     */
    String selectedLanguage = "all";
    /**
     * Numeric id stored under "ap_cat_id" alongside the language name. The dialog pairs them as 0
     * All, 1 Hindi, 2 Punjabi, 4 Gujarati, 5 Tamil, 6 Marathi, 7 Rajasthani, 9 Haryani, 11 Bengali
     * and 12 Bhojpuri.
     */
    int selectedCategoryId = 1;

    TextView languageText;
    /**
     * Made visible only during the 650 ms delay between a language pick and the interstitial
     * request, then hidden again by the delayed runnable.
     */
    RelativeLayout adContainer;
    ViewPager pager;
    /**
     * Page 0 of the pager. onAction calls refresh on it, so it must stay non-null for as long as
     * ad callbacks can arrive.
     */
    HomeFeedFragment statusPage;
    private VideoListFragment oldAppsPage;
    private VideoStatusFragment downloadedPage;
    private AppsFragment appsPage;
    private ImageView whatsAppIcon,menuButton;
    private TextView appNameText;
    /**
     * Tab views numbered 1 to 4 correspond to pager positions 0 to 3. selectTab depends on that
     * pairing.
     */
    private LinearLayout tabLayout1, tabLayout2, tabLayout3,tabLayout4;

    private View tabIndicator1, tabIndicator2, tabIndicator3,tabIndicator4;
    private ImageView tabIcon1, tabIcon2, tabIcon3,tabIcon4;

    /**
     * Set to this at the end of onCreate and handed to showInterstitial by the delayed runnables,
     * so results come back through onAction.
     */
    ActionCallback adListener;


    /**
     * Builds the whole screen in one pass: SDK init, view lookups, restoring the saved choice,
     * creating the pager pages, and wiring listeners. The ad load comes last, after adListener is
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String appKey = getString(R.string.iron_src);

        // Starts the IronSource SDK with the key from a string resource before any layout exists.
        // The onResume and onPause overrides below forward the lifecycle to this same SDK.
        IronSourceObject.getInstance().init(this, appKey, false, null);

        // Applies the custom enter and exit animations to the transition into this activity.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_main_pick_yoga_cardiel_peyton);

        pager = (ViewPager) findViewById(R.id.viewPager);
        adContainer = (RelativeLayout) findViewById(R.id.sampleAdplace);


        whatsAppIcon=(ImageView)findViewById(R.id.imgWahtsAppSaver);
        menuButton=(ImageView)findViewById(R.id.imgMenu);
        appNameText = (TextView) findViewById(R.id.txtAppName);
        languageText = (TextView) findViewById(R.id.txtLanguageName);



        tabLayout1 = (LinearLayout) findViewById(R.id.linearTab1);
        tabLayout2 = (LinearLayout) findViewById(R.id.linearTab2);
        tabLayout3 = (LinearLayout) findViewById(R.id.linearTab3);
        tabLayout4 = (LinearLayout) findViewById(R.id.linearTab4);

        tabIcon1 = (ImageView) findViewById(R.id.imgTab1);
        tabIcon2 = (ImageView) findViewById(R.id.imgTab2);
        tabIcon3 = (ImageView) findViewById(R.id.imgTab3);
        tabIcon4 = (ImageView) findViewById(R.id.imgTab4);

        tabIndicator1 = (View) findViewById(R.id.viewTab1);
        tabIndicator2 = (View) findViewById(R.id.viewTab2);
        tabIndicator3 = (View) findViewById(R.id.viewTab3);
        tabIndicator4=findViewById(R.id.viewTab4);

        // Both keys, "ap_lng" and "ap_cat_id", live in this private file. The same file and keys
        // are written again by every language choice in the dialog.
        preferences = getSharedPreferences("dec_full_scr", MODE_PRIVATE);
        selectedLanguage = preferences.getString("ap_lng", "all");
        // Defaults to 1 when nothing has been saved yet. The language dialog instead reads this
        // key with a default of 0.
        selectedCategoryId = preferences.getInt("ap_cat_id", 1);
        languageText.setText(selectedLanguage);


        // The order of the addFragment calls below fixes each page's position, and both selectTab
        // and onPageSelected assume that order.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // A fresh activity instance starts with these fields null, so each check passes and
        // creates the page when onCreate runs.
        if (statusPage == null) {
            statusPage = new HomeFeedFragment();
            Bundle bundle = new Bundle();
            statusPage.setArguments(bundle);
        }

        if (oldAppsPage == null) {
            // This is the only page given non-empty arguments. The other three get an empty
            // Bundle.
            oldAppsPage = new VideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data_type", "all");
            bundle.putString("_from", "old_app");
            bundle.putString("name", "OldApps");
            bundle.putInt("tab_pos", 0);
            bundle.putInt("cat_id", 13);
            oldAppsPage.setArguments(bundle);
        }

        if (downloadedPage == null) {
            downloadedPage = new VideoStatusFragment();
            Bundle bundle = new Bundle();
            downloadedPage.setArguments(bundle);
        }


        if(appsPage==null){

            appsPage=new AppsFragment();
            Bundle bundle=new Bundle();
            appsPage.setArguments(bundle);

        }


        // Titles "0" to "3" match the positions 0 to 3 that the tab clicks pass to setCurrentItem.
        adapter.addFragment(statusPage, "0");
        adapter.addFragment(oldAppsPage, "1");
        adapter.addFragment(downloadedPage, "2");
        adapter.addFragment(appsPage,"3");
        pager.setAdapter(adapter);

        // With four pages the farthest neighbour is three positions away, so a limit of 3 keeps
        // every page alive whichever one is shown. statusPage is therefore still attached when
        // refresh runs from another tab.
        pager.setOffscreenPageLimit(3);
        // The pager opens on page 0 without reporting a page-selected event, so the bar is set up
        // for page 0 here. The initial title and label visibility come from the layout.
        selectTab(0);
        // Handles swipes: every settled page change updates the tab bar, the header title and the
        // language label together.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {

                // Keeps the bar in step when the user swipes instead of tapping a tab.
                selectTab(position);
                // The language label is shown only on the home feed, the only page that uses the
                // language choice.
                if (position == 0) {
                    appNameText.setText("StatusBox");
                    languageText.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    appNameText.setText("User Choice Status");
                    languageText.setVisibility(View.GONE);
                } else if (position == 2) {
                    appNameText.setText("Downloaded Status");
                    languageText.setVisibility(View.GONE);
                } else if (position == 3) {
                    appNameText.setText("Settings");
                    languageText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);
        whatsAppIcon.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        languageText.setOnClickListener(this);
        // Set after all listeners are wired, so any interstitial requested afterwards reports back
        // to this activity.
        adListener = this;


        // Starts the first ad load. onAction reloads ads again after each callback.
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds(ActivityMainDashArianna.this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Dispatches by view id. The seven views registered in onCreate are the only ones that reach
     * this method.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            // Each tab case calls selectTab before setCurrentItem. If the tapped tab is already
            // current, the pager reports no page change, so this direct call is what restarts the
            // indicator animation. On a real change, the page listener runs selectTab a second
            // time and also updates the title.
            case R.id.linearTab1:
                selectTab(0);
                pager.setCurrentItem(0);
                break;
            case R.id.linearTab2:
                selectTab(1);
                pager.setCurrentItem(1);
                break;
            case R.id.linearTab3:
                selectTab(2);
                pager.setCurrentItem(2);
                break;
            case R.id.linearTab4:
                selectTab(3);
                pager.setCurrentItem(3);
                break;

            case R.id.imgWahtsAppSaver:
                // Opens a separate activity and leaves this screen on the back stack.
                startActivity(new Intent(ActivityMainDashArianna.this, WhtsApStatusSverShareImageMynahSofiaAlakolNova.class));
                break;

            case R.id.imgMenu:
                // Opens the ad screen only when the cached category list exists and has entries;
                // otherwise the tap does nothing. "is_exit_app" is "no" here and "yes" from the
                // back press.
                if(util.AdCache.categories!=null && util.AdCache.categories.size()>0){
                    Intent intent = new Intent(ActivityMainDashArianna.this, ActivityBackAdsScreenEmmaAbertAubree.class);
                    intent.putExtra("is_exit_app", "no");
                    startActivity(intent);
                }

                break;

            case R.id.txtLanguageName:
                // Any exception thrown while the dialog is built or shown is caught below and
                // ignored. In that case no dialog appears, and the only lasting effect is the
                // re-read category id.
                try {
                    // Re-reads the stored id so the highlight matches the last saved choice rather
                    // than an in-memory value. With nothing saved, 0 selects the "All" card.
                    selectedCategoryId = preferences.getInt("ap_cat_id", 0);


                    // A new dialog is built on every tap. Because outside touches do not close it,
                    // it only closes through the close image or a language pick.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_lng_dialog_canyon_aubree);
                    // A transparent window background lets the layout's own card shape show
                    // without the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);


                    TextView allText = (TextView) dialog.findViewById(R.id.txtAll);
                    TextView hindiText = (TextView) dialog.findViewById(R.id.txtHindi);
                    TextView punjabiText = (TextView) dialog.findViewById(R.id.txtPunjabi);
                    TextView marathiText = (TextView) dialog.findViewById(R.id.txtMarathi);
                    TextView gujaratiText = (TextView) dialog.findViewById(R.id.txtGujarati);
                    TextView rajasthaniText = (TextView) dialog.findViewById(R.id.txtRajasthani);
                    TextView haryaniText = (TextView) dialog.findViewById(R.id.txtHaryani);
                    TextView bengaliText = (TextView) dialog.findViewById(R.id.txtBengali);
                    TextView bhojpuriText = (TextView) dialog.findViewById(R.id.txtBhojpuri);
                    TextView tamilText = (TextView) dialog.findViewById(R.id.txtTamil);

                    ImageView closeImage = (ImageView) dialog.findViewById(R.id.imgClose);


                    // Every card is first reset to the normal background so exactly one highlight
                    // remains afterwards. An id outside the ten listed values leaves all cards
                    // unhighlighted.
                    allText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    hindiText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    punjabiText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    marathiText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    gujaratiText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    rajasthaniText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    haryaniText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    bengaliText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    bhojpuriText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);
                    tamilText.setBackgroundResource(R.drawable.card_bg_normal_balaton_everly);


                    // Maps the stored id to its card. For example, a saved id of 6 highlights the
                    // Marathi card and a saved 5 highlights Tamil, since the ids are not in card
                    // order.
                    if (selectedCategoryId == 0) {

                        allText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 1) {

                        hindiText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);
                    } else if (selectedCategoryId == 2) {

                        punjabiText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);
                    } else if (selectedCategoryId == 6) {

                        marathiText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 4) {

                        gujaratiText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 7) {

                        rajasthaniText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 9) {

                        haryaniText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 11) {

                        bengaliText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);;

                    } else if (selectedCategoryId == 12) {

                        bhojpuriText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);

                    } else if (selectedCategoryId == 5) {

                        tamilText.setBackgroundResource(R.drawable.card_bg_selected_balbina_cora);


                    }


                    // Closing discards nothing and saves nothing. The stored language stays as it
                    // was.
                    closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });

                    // Every language card runs the same sequence; this one uses id 0 and name
                    // "All". It updates the fields and the header label, saves both values, and,
                    // unless the activity is finishing, shows the placeholder and queues the
                    // interstitial request. The dialog is dismissed right away in every case, and
                    // the home feed only reloads once onAction receives code 85.
                    allText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 0;
                            selectedLanguage = "All";

                            languageText.setText(selectedLanguage);
                            // The name and id go through two separate edit and apply calls, each
                            // written asynchronously. A reader in the same process still sees both
                            // values immediately through these preferences.
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            // Both fields are assigned in onCreate, so this check passes whenever
                            // creation finished. The isFinishing test then avoids showing the
                            // placeholder on a closing screen.
                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {

                                    adContainer.setVisibility(View.VISIBLE);

                                    // A Handler built with no arguments uses the current thread's
                                    // looper. This click runs on the main thread, so the runnable
                                    // can touch views safely after the 650 ms delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            // The listener is this activity, so onAction
                                            // receives code 85 when the interstitial flow reports
                                            // back.
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 1 and name "Hindi".
                    hindiText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 1;
                            selectedLanguage = "Hindi";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {
                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });


                    // Same sequence as the "All" card, with id 2 and name "Punjabi".
                    punjabiText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 2;
                            selectedLanguage = "Punjabi";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {

                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);
                                }
                            }
                            dialog.dismiss();
                        }
                    });


                    // Same sequence as the "All" card, with id 6 and name "Marathi".
                    marathiText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 6;
                            selectedLanguage = "Marathi";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {

                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 4 and name "Gujarati".
                    gujaratiText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 4;
                            selectedLanguage = "Gujarati";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();
                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {


                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 7 and name "Rajasthani".
                    rajasthaniText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 7;
                            selectedLanguage = "Rajasthani";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {


                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 9 and name "Haryani".
                    haryaniText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 9;
                            selectedLanguage = "Haryani";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {
                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 11 and name "Bengali".
                    bengaliText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 11;
                            selectedLanguage = "Bengali";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {

                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }

                    });

                    // Same sequence as the "All" card, with id 12 and name "Bhojpuri".
                    bhojpuriText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 12;
                            selectedLanguage = "Bhojpuri";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {

                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Same sequence as the "All" card, with id 5 and name "Tamil".
                    tamilText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedCategoryId = 5;
                            selectedLanguage = "Tamil";

                            languageText.setText(selectedLanguage);
                            preferences.edit().putString("ap_lng", selectedLanguage).apply();

                            preferences.edit().putInt("ap_cat_id", selectedCategoryId).apply();

                            if (statusPage != null && pager != null) {
                                if (!isFinishing()) {
                                    adContainer.setVisibility(View.VISIBLE);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            adContainer.setVisibility(View.GONE);
                                            ZnkBigVideosEllaAlbertClara.getInstance().showInterstitial(85,adListener);
                                        }
                                    }, 650);

                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // The dialog is shown only after every listener is attached, so no card can be
                    // tapped before it has a handler.
                    dialog.show();

                } catch (Exception e) {
                }
                break;
        }
    }


    /**
     * Forwards the resume to the IronSource SDK, pairing with onPause below. restartIfNeeded is
     * skipped once the activity is finishing.
     */
    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);

        if(!isFinishing()) {
            util.VideoShareUtils.restartIfNeeded(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }


    /**
     * Runs before onCreate and wraps the base context with ViewPump, so every view inflated by
     * setContentView and by the dialog goes through ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Restyles the bar for a pager position from 0 to 3; any other value changes nothing. The
     * chosen icon is tinted black, while the other three use colorTextDisable_b and the padding
     * computed from 10.0F. The chosen icon also gets the raw pixel padding 16, 18, 16, 16, and
     * only its indicator is visible and animated. For example, position 2 tints tabIcon3 black,
     * shows only tabIndicator3, and animates it.
     */
    private void selectTab(int position) {
        // Computed on each call from the current display through dpToPx. The selected icon's
        // literal values are not scaled this way.
        int padding= (int) util.VideoShareUtils.dpToPx(this,10.0F);

        if (position == 0) {

            tabIcon1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            tabIcon2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon3.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);

            tabIndicator1.setVisibility(View.VISIBLE);
            tabIndicator2.setVisibility(View.GONE);
            tabIndicator3.setVisibility(View.GONE);
            tabIndicator4.setVisibility(View.GONE);

            tabIcon1.setPadding(16, 18, 16, 16);
            tabIcon2.setPadding(padding, padding, padding, padding);
            tabIcon3.setPadding(padding, padding, padding, padding);
            tabIcon4.setPadding(padding, padding, padding, padding);
            tabIndicator1.startAnimation(createTabAnimation());

        } else if (position == 1) {

            tabIcon1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            tabIcon3.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);


            tabIndicator1.setVisibility(View.GONE);
            tabIndicator2.setVisibility(View.VISIBLE);
            tabIndicator3.setVisibility(View.GONE);
            tabIndicator4.setVisibility(View.GONE);

            tabIcon1.setPadding(padding, padding, padding, padding);
            tabIcon2.setPadding(16, 18, 16, 16);
            tabIcon3.setPadding(padding, padding, padding, padding);
            tabIcon4.setPadding(padding, padding, padding, padding);
            tabIndicator2.startAnimation(createTabAnimation());

        } else if (position == 2) {

            tabIcon1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon3.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_IN);
            tabIcon4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);


            tabIndicator1.setVisibility(View.GONE);
            tabIndicator2.setVisibility(View.GONE);
            tabIndicator3.setVisibility(View.VISIBLE);
            tabIndicator4.setVisibility(View.GONE);

            tabIcon1.setPadding(padding, padding, padding, padding);
            tabIcon2.setPadding(padding, padding, padding, padding);
            tabIcon3.setPadding(16, 18, 16, 16);
            tabIcon4.setPadding(padding, padding, padding, padding);
            tabIndicator3.startAnimation(createTabAnimation());

        } else if (position == 3) {
            tabIcon1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon3.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorTextDisable_b), PorterDuff.Mode.SRC_IN);
            tabIcon4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_IN);

            tabIndicator1.setVisibility(View.GONE);
            tabIndicator2.setVisibility(View.GONE);
            tabIndicator3.setVisibility(View.GONE);
            tabIndicator4.setVisibility(View.VISIBLE);

            tabIcon1.setPadding(padding, padding, padding, padding);
            tabIcon2.setPadding(padding, padding, padding, padding);
            tabIcon3.setPadding(padding, padding, padding, padding);
            tabIcon4.setPadding(16, 18, 16, 16);
            tabIndicator4.startAnimation(createTabAnimation());

        }
    }

    /**
     * The four-float TranslateAnimation uses absolute pixel offsets. The indicator starts 2 px
     * right and 2 px down and accelerates over 200 ms to x 0 and 1 px up. Because fill-after is
     * not set, it snaps back to its layout position when the animation ends.
     */
    private static Animation createTabAnimation() {
        TranslateAnimation anim = new TranslateAnimation(2f, 0f, 2f, -1f);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * NEW_TASK combined with CLEAR_TASK finishes every activity in the current task, this one
     * included. The exit activity becomes the task's only activity, and transition (0, 0) switches
     * to it without any animation.
     */
    private void openExitScreen() {
        Intent intent = new Intent(this, CloseSplashActAnkitUserDetailsCrowCharlotteAguaGianna.class);
        intent.putExtra("Exitme", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Ignores callbacks that arrive while the activity is finishing. The work is posted with
     * runOnUiThread because it touches fragments; if the caller is already on the UI thread, it
     * runs immediately.
     */
    @Override
    public final void onAction(final int code) {

        if (isFinishing())
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Ads are reloaded after every callback code. Only code 85 also triggers a feed
                // refresh.
                ZnkBigVideosEllaAlbertClara.getInstance().loadAds(ActivityMainDashArianna.this);
                // 85 is the code passed after a language change
                if (code == 85) {
                    statusPage.refresh();
                }
            }
        });
    }

    /**
     * super is never called, so back never finishes this screen directly. A null or empty category
     * list sends the user to the exit screen. A non-empty list opens the ad screen with
     * "is_exit_app" set to "yes".
     */
    @Override
    public void onBackPressed() {

        if(util.AdCache.categories!=null){
            if(util.AdCache.categories.size()>0){
                Intent intent = new Intent(ActivityMainDashArianna.this, ActivityBackAdsScreenEmmaAbertAubree.class);
                intent.putExtra("is_exit_app", "yes");
                startActivity(intent);
            }
            else{
                openExitScreen();
            }
        }
        else{
            openExitScreen();
        }

    }


}
