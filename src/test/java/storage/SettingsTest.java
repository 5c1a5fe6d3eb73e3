/*
 * Opens the dashboard's fourth tab and exercises its settings page. The labelled switch writes
 * extra_is_notification into the dec_full_scr preferences, and a freshly built dashboard reads it
 * back. The feedback dialog posts a report that the test waits to see on the backend. Each other
 * row is judged by the intent it starts. settings() and tap() hold the shared steps, and each call
 * to settings() builds a new dashboard activity.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.github.angads25.toggle.LabeledSwitch;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import full_screen.videostatus.king.status.saver.ActivityMainDashArianna;
import full_screen.videostatus.king.status.saver.LicenseAcvityForShareDostShareImageIsabelle;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.WhtsApStatusSverShareImageMynahSofiaAlakolNova;
import start.Host;

/** The dashboard's settings tab (AppsFragment): the notifications switch and each row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Host.splash();
    }

    /**
     * Builds a fresh dashboard, clicks the fourth tab and returns the view of pager item 3; the
     * pump lets the tab switch run before that view is read.
     */
    private static View settings() throws Exception {
        ActivityMainDashArianna a = Storage.dashboard();
        a.findViewById(R.id.linearTab4).performClick();
        Host.pump(300);
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(3).getView();
    }

    /**
     * Clicks the row and returns the last started intent, so each row is checked by what it
     * launched.
     */
    private static Intent tap(View page, int row) {
        page.findViewById(row).performClick();
        return Host.started();
    }

    /** The switch stores extra_is_notification and a new tab shows the stored state; each row opens its screen, link or dialog. */
    @Test
    public void switchAndRows() throws Exception {
        View page = settings();
        LabeledSwitch toggle = page.findViewById(R.id.allSwitch);
        assertTrue(toggle.isOn());
        toggle.performClick();
        // With a default of 1, a missing key would fail here; only a stored 0 passes.
        assertEquals(0, Host.app().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE).getInt("extra_is_notification", 1));
        // A second dashboard is built so the switch state is read from preferences, not carried
        // over in the old view.
        toggle = settings().findViewById(R.id.allSwitch);
        assertFalse(toggle.isOn());
        toggle.performClick();
        // The default is 0 this time, so passing proves 1 was written rather than the key being
        // absent.
        assertEquals(1, Host.app().getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE).getInt("extra_is_notification", 0));

        page.findViewById(R.id.realtiveAppFeedBack).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtReportText)).setText("nice app");
        // The count is taken before sending, so the new report is found at index before, whatever
        // earlier reports the backend holds.
        int before = Host.backend().getReports().size();
        dialog.findViewById(R.id.btnReportSend).performClick();
        // Pumps up to 50 times until the backend's report count grows; if it never does,
        // reports.get(before) below fails.
        for (int i = 0; i < 50 && Host.backend().getReports().size() == before; i++) {
            Host.pump(100);
        }
        // One more pump after the report lands, so the reply's toast can be shown before it is
        // read.
        Host.pump(200);
        List<Map<String, String>> reports = Host.backend().getReports();
        assertEquals("0", reports.get(before).get("feed_id"));
        assertEquals("nice app", reports.get(before).get("feedback"));
        assertEquals("Thank you for your feedback !", ShadowToast.getTextOfLatestToast());

        Intent rate = tap(page, R.id.realtiveRateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=full_screen.videostatus.king.status.saver", rate.getDataString());

        // The share row starts a chooser; the ACTION_SEND intent it wraps is read from
        // EXTRA_INTENT.
        Intent send = tap(page, R.id.realtiveShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the share message followed directly by the download link, with no separator.
        assertEquals(Host.app().getString(R.string.ShareAppMsg) + Host.app().getString(R.string.appdownload_link),
                send.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = tap(page, R.id.realtivePrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Host.app().getString(R.string.app_privacy_policy), policy.getDataString());

        assertEquals(LicenseAcvityForShareDostShareImageIsabelle.class.getName(),
                tap(page, R.id.realtiveAppNewLicences).getComponent().getClassName());
        assertEquals(WhtsApStatusSverShareImageMynahSofiaAlakolNova.class.getName(),
                tap(page, R.id.realtiveWhatsAppSaver).getComponent().getClassName());
    }
}
