/*
 * Settings-style screen that loads a notification flag and an app-type string from private
 * preferences in onCreate, binds a toggle and clickable rows in onViewCreated, and routes row taps
 * through onClick. The toggle writes the flag back to preferences whenever it changes. onClick
 * opens a report dialog with the stored app type, a licenses or status-saver activity, the privacy
 * policy URL, the store listing, or a share chooser. onCreate must run before onViewCreated so the
 * stored flag is loaded when the switch state is set.
 */
package app.videofeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.angads25.toggle.LabeledSwitch;

import full_screen.videostatus.king.status.saver.LicenseAcvityForShareDostShareImageIsabelle;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.WhtsApStatusSverShareImageMynahSofiaAlakolNova;
import util.VideoShareUtils;

public final class AppsFragment extends Fragment implements View.OnClickListener {
    /**
     * Mirrors the stored flag, where 1 means on and 0 off; this default is replaced by the stored
     * value in onCreate.
     */
    private int notificationsEnabled = 1;
    private LabeledSwitch notificationSwitch;
    private RelativeLayout notificationSettingsRow;
    private RelativeLayout whatsAppSaverRow;
    private RelativeLayout privacyPolicyRow;
    private RelativeLayout appLicensesRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout rateUsRow;
    private RelativeLayout shareAppRow;
    /**
     * Loaded in onCreate and passed unchanged to the report dialog on feedback taps.
     */
    private String appType = "";
    private SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private preference file. The switch listener below writes to the same keys that
        // are read here.
        prefs = getActivity().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        // Defaults to 1, so notifications show as on until the user turns them off.
        notificationsEnabled = prefs.getInt("extra_is_notification", 1);
        // Falls back to the given literal when no app type has been saved yet.
        appType = prefs.getString("pref_app_type", "5595");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile_dashboard_like_com_latest_aubree, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationSwitch = view.findViewById(R.id.allSwitch);
        notificationSettingsRow = view.findViewById(R.id.realtiveNotificationSettings);
        feedbackRow = view.findViewById(R.id.realtiveAppFeedBack);
        rateUsRow = view.findViewById(R.id.realtiveRateUs);
        shareAppRow = view.findViewById(R.id.realtiveShareApp);
        privacyPolicyRow = view.findViewById(R.id.realtivePrivacyPolicy);
        appLicensesRow = view.findViewById(R.id.realtiveAppNewLicences);
        whatsAppSaverRow = view.findViewById(R.id.realtiveWhatsAppSaver);

        // Only exactly 1 turns the switch on; any other stored value shows it off. This runs
        // before the toggle listener is attached, so setting the initial state does not write back
        // to preferences.
        if (notificationsEnabled == 1) {
            notificationSwitch.setOn(true);
        } else {
            notificationSwitch.setOn(false);
        }

        whatsAppSaverRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        rateUsRow.setOnClickListener(this);
        shareAppRow.setOnClickListener(this);
        privacyPolicyRow.setOnClickListener(this);
        appLicensesRow.setOnClickListener(this);
        
        notificationSwitch.setOnToggledListener(new com.github.angads25.toggle.interfaces.OnToggledListener() {
            @Override
            public final void onSwitched(LabeledSwitch labeledSwitch, boolean isChecked) {
                try {
                    if (!isChecked) {
                        // apply() writes in the background; the field is updated right away so it
                        // matches the switch at once.
                        prefs.edit().putInt("extra_is_notification", 0).apply();
                        notificationsEnabled = 0;
                    } else {
                        prefs.edit().putInt("extra_is_notification", 1).apply();
                        notificationsEnabled = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onClick(View view) {
        // Only the six rows registered above reach here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.realtiveAppFeedBack:
                VideoShareUtils.showReportDialog(getActivity(), 0, appType);
                break;
            case R.id.realtiveAppNewLicences:
                startActivity(new Intent(getActivity(), LicenseAcvityForShareDostShareImageIsabelle.class));
                break;
            case R.id.realtivePrivacyPolicy:
                VideoShareUtils.openUrl(getActivity(), getResources().getString(R.string.app_privacy_policy));
                break;
            case R.id.realtiveRateUs:
                try {
                    // Opens this package's store listing through the market scheme; the catch
                    // keeps the tap from crashing when no installed app can handle that URI.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.realtiveShareApp:
                // Message and link are joined with no separator, so any spacing must already be in
                // the strings.
                String shareMessage = getResources().getString(R.string.ShareAppMsg) + getString(R.string.appdownload_link);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser shows the app picker on each share instead of a remembered default
                // app.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            case R.id.realtiveWhatsAppSaver:
                startActivity(new Intent(getActivity(), WhtsApStatusSverShareImageMynahSofiaAlakolNova.class));
                break;
        }
    }
}
