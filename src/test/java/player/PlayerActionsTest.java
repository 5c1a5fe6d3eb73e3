/*
 * Checks the player screen's per-page actions under Robolectric against the loopback backend that
 * Host starts: sharing a video to WhatsApp, downloading it, and the row menu's report, share-app
 * and rate items. Every test acts on the activity that setUp opens on entry 2 of the feed's first
 * page. Taps that pass through an interstitial go through tapThroughAd. Results are read back from
 * started intents, toasts, files in external storage, and the backend's view counts and reports.
 * Background work is awaited with bounded loops of Host.pump (at most 50 steps of 100 ms), so a
 * missing result fails an assertion instead of hanging.
 */
package player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import model.extra.FeedResponse.FeedEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import start.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PlayerActionsTest {
    private ArrayList<FeedEntry> list;
    private MainVideoPlayerAubreeJulia a;

    @Before
    public void setUp() throws Exception {
        // Host.backend pauses frame callbacks and clears FileProvider's cached roots for this
        // test's fresh storage folder. It starts the server only on its first call in the JVM, so
        // later tests reuse the same backend.
        Host.backend();
        list = Feed.page(0);
        // Opened on position 2 of page 0, the page that the menu helper and the download test act
        // on.
        a = Feed.open(Feed.intent(list, 2, 0));
    }

    /** Taps a button of page {@code pos} that goes through the interstitial, and closes it. */
    private void tapThroughAd(int pos, int id) throws Exception {
        Feed.tap(a, pos, id);
        // Gives the interstitial 1500 ms of app time to come up, so that closeAd has something to
        // dismiss.
        Host.pump(1500);
        Feed.closeAd();
    }

    /** Each entry's video is saved and sent to WhatsApp as its own file with the title and link; the view is counted once. */
    @Test
    public void whatsAppShareSendsTheSavedVideoAndCountsView() throws Exception {
        // Granted up front so the save before the share can run; the denied path is covered by the
        // download test.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int pos = 2; pos <= 3; pos++) {
            FeedEntry e = list.get(pos);
            // Read before the share so the assertion below can demand exactly one more view; for
            // example, 7 before must become 8.
            long views = Host.backend().getViewCount(e.id);
            Feed.pageTo(a, pos);
            tapThroughAd(pos, R.id.linearWhatsApp);
            // Peeks instead of taking, so the intent stays queued for getNextStartedActivity
            // below; waits at most 50 × 100 ms of app time.
            for (int i = 0; i < 50 && shadowOf(Host.app()).peekNextStartedActivity() == null; i++) {
                Host.pump(100);
            }
            Intent sent = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("com.whatsapp", sent.getPackage());
            assertEquals("video/*", sent.getType());
            // The receiving app can read the content URI only through this grant flag.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(e.title + "\n\n" + a.getString(R.string.appsharelink), sent.getStringExtra(Intent.EXTRA_TEXT));
            File saved = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved/" + e.id + ".mp4");
            // The stream must be the FileProvider URI of the saved file under authority package +
            // ".provider", not a plain file path.
            assertEquals(FileProvider.getUriForFile(a, a.getPackageName() + ".provider", saved), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            try (InputStream served = new URL(e.videoUrl).openStream()) {
                // The saved file must match, byte for byte, what the backend serves at videoUrl.
                assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
            }
            // The count is bumped in the background; the loop waits for any change, and the
            // assertion then rejects anything but one more.
            for (int i = 0; i < 50 && Host.backend().getViewCount(e.id) == views; i++) {
                Host.pump(100);
            }
            assertEquals(views + 1, Host.backend().getViewCount(e.id));
        }

        // With activity checks on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent, as on a device without WhatsApp; the app must
        // answer with the toast.
        shadowOf(Host.app()).checkActivities(true);
        tapThroughAd(3, R.id.linearWhatsApp);
        for (int i = 0; i < 50 && !"WhatsApp is not installed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Host.pump(100);
        }
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesVideoIntoMixVideosOnlyWithPermission() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "MixVideos/saved/" + list.get(2).id + ".mp4");
        // Denied first: the toast shows at once, and after 1000 ms of app time no file may exist.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapThroughAd(2, R.id.linearDownload);
        assertEquals("Storage permission denied !", ShadowToast.getTextOfLatestToast());
        Host.pump(1000);
        assertFalse(saved.exists());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapThroughAd(2, R.id.linearDownload);
        // The message names the folder relative to external storage; the loop waits up to 5 s of
        // app time for it.
        String done = "Video saved in \"MixVideos/saved\" folder";
        for (int i = 0; i < 50 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Host.pump(100);
        }
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // Only checks that the file is non-empty; exact content is compared in the WhatsApp test.
        assertTrue(saved.length() > 0);
    }

    /** Opens the row's menu and picks item {@code index}. */
    private void menu(int index) throws Exception {
        // Always the menu of page 2, the page setUp opened.
        Feed.tap(a, 2, R.id.imgMenu);
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
        // The popup's content is either a container holding the list under android.R.id.list or
        // the ListView itself; both shapes are handled.
        if (items == null) items = (ListView) popup.getContentView();
        // getChildAt needs the item's view to be laid out, so index must be on screen; the click
        // reaches the list's item-click listener as a user's tap would.
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        Host.pump(300);
    }

    /** Sends {@code text} through the report dialog and returns what reached the backend. */
    private Map<String, String> report(String text) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int before = Host.backend().getReports().size();
        // A send with the text still empty must leave the dialog showing.
        dialog.findViewById(R.id.btnReportSend).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtReportText)).setText(text);
        dialog.findViewById(R.id.btnReportSend).performClick();
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 50 && Host.backend().getReports().size() == before; i++) {
            Host.pump(100);
        }
        List<Map<String, String>> reports = Host.backend().getReports();
        assertEquals(before + 1, reports.size());
        // New reports are appended, so the entry at the old size is the one just sent; with 3
        // reports before, that is get(3).
        return reports.get(before);
    }

    @Test
    public void menuReportsFeedbackSharesAppAndRates() throws Exception {
        menu(0);
        Map<String, String> r = report("wrong video");
        // feed_id carries the id of the entry on page 2 as a decimal string; app_type is compared
        // with a fixed value.
        assertEquals(String.valueOf(list.get(2).id), r.get("feed_id"));
        assertEquals("wrong video", r.get("feedback"));
        assertEquals("5595", r.get("app_type"));
        menu(3);
        assertEquals("Feedback", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Share-app goes through a chooser, and the real share intent sits in its EXTRA_INTENT.
        menu(1);
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The message and the download link are joined with no separator.
        assertEquals(a.getString(R.string.ShareAppMsg) + a.getString(R.string.appdownload_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        menu(2);
        assertEquals("market://details?id=" + a.getPackageName(),
                shadowOf(Host.app()).getNextStartedActivity().getDataString());
    }
}
