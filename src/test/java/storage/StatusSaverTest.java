/*
 * Tests the status saver screen over files placed in the WhatsApp statuses folder. setUp writes a
 * video, a GIF and an image with staggered modification times, plus a text file. The tests check
 * listing order and sizes, saving and sharing into MixVideos/saved, the interstitial on the third
 * open, and the in-house banner. They also cover a denied permission and a statuses folder that is
 * missing or replaced by a file. saver() builds the activity directly, while the first test
 * reaches it from the dashboard icon.
 */
package storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.WhtsApStatusSverShareImageMynahSofiaAlakolNova;
import start.Host;
import util.InHouseInterstitial;

/** The WhatsApp status saver (WhtsApStatusSver... + MediaFilesAdapter) over WhatsApp/Media/.Statuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatusSaverTest {
    /**
     * A minute in the past, so every time derived from it, t + 1000 included, lies before now.
     */
    private final long t = System.currentTimeMillis() - 60000;
    private File video, gif, image;

    @Before
    public void setUp() throws Exception {
        Host.splash();
        // Times give the order video (t), gif (t - 1000), image (t - 2000); newest first puts them
        // at rows 0, 1 and 2.
        video = Storage.place(Storage.STATUSES, "new.mp4", 1500000, 1, t);
        image = Storage.place(Storage.STATUSES, "old.jpg", 2048, 3, t - 2000);
        gif = Storage.place(Storage.STATUSES, "mid.gif", 512 * 1024, 2, t - 1000);
        // The newest file of all, yet the item count of 3 in the tests shows it is never listed.
        Storage.place(Storage.STATUSES, "later.txt", 10, 0, t + 1000);
    }

    /**
     * Builds the saver with an explicit intent and pumps, so its listing has run before the caller
     * reads views.
     */
    private static WhtsApStatusSverShareImageMynahSofiaAlakolNova saver() throws Exception {
        WhtsApStatusSverShareImageMynahSofiaAlakolNova s = Robolectric.buildActivity(WhtsApStatusSverShareImageMynahSofiaAlakolNova.class,
                new Intent(Host.app(), WhtsApStatusSverShareImageMynahSofiaAlakolNova.class)).setup().get();
        Host.pump(500);
        return s;
    }

    /** From the dashboard icon: newest first with sizes; save overwrites the copy, save-and-share sends the copy; in-house banner; close. */
    @Test
    public void fromDashboardListsSavesAndShares() throws Exception {
        // A different old.jpg (5 bytes of 9) already sits in the saved folder, so saving the
        // status must overwrite it with its 2048 bytes of 3.
        File old = Storage.place(Storage.SAVED, "old.jpg", 5, 9, t);
        Storage.grant();
        Storage.dashboard().findViewById(R.id.imgWahtsAppSaver).performClick();
        // The dashboard icon's click started the saver; the activity handed back is cast to it.
        WhtsApStatusSverShareImageMynahSofiaAlakolNova s = (WhtsApStatusSverShareImageMynahSofiaAlakolNova) Host.next();
        Host.pump(500);
        RecyclerView list = s.findViewById(R.id.mediarecycelrview);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] sizes = new String[3];
        for (int i = 0; i < 3; i++) {
            sizes[i] = ((TextView) Storage.row(list, i).findViewById(R.id.txtSize)).getText().toString();
        }
        // 1500000 bytes show as "1 MB", 512 * 1024 as "512 KB" and 2048 as "2 KB".
        assertArrayEquals(new String[]{"1 MB", "512 KB", "2 KB"}, sizes);

        // Row 2 is the oldest, old.jpg; after the save the saved copy matches the status byte for
        // byte.
        Storage.row(list, 2).findViewById(R.id.imgdownload).performClick();
        assertArrayEquals(Storage.read(image), Storage.read(old));
        assertEquals("Status saved in \"MixVideos/saved\" folder", ShadowToast.getTextOfLatestToast());

        Storage.row(list, 1).findViewById(R.id.imgShare).performClick();
        // Sharing first copies the status into the saved folder under its own name, and the
        // chooser sends that copy, not the status file.
        File copy = new File(old.getParentFile(), "mid.gif");
        assertArrayEquals(Storage.read(gif), Storage.read(copy));
        Storage.shares(Host.started(), copy, s.getString(R.string.appsharelink));

        // A status gone since the listing: both report the failure.
        assertTrue(video.delete());
        // Row 0 still shows the deleted video, since the list was built before the delete.
        Storage.row(list, 0).findViewById(R.id.imgdownload).performClick();
        assertEquals("Failed to save status", ShadowToast.getTextOfLatestToast());
        Storage.row(list, 0).findViewById(R.id.imgShare).performClick();
        assertEquals("Failed to Share status", ShadowToast.getTextOfLatestToast());

        View banner = s.findViewById(R.id.relative_ad);
        // The placeholder text is hidden and the app name is one of three, showing the banner
        // filled with an in-house entry.
        assertEquals(View.GONE, banner.findViewById(R.id.placeholder_txt).getVisibility());
        assertTrue(Arrays.asList("Status Downloader", "Quick Video Editor", "Shayari Collection")
                .contains(((TextView) banner.findViewById(R.id.txtAppName)).getText().toString()));

        s.findViewById(R.id.imgclose).performClick();
        assertTrue(s.isFinishing());
    }

    /** Opens 1 and 2 go straight to the viewer; open 3 shows the in-house interstitial (code 32), whose close opens that item. */
    @Test
    public void everyThirdOpenGoesThroughInterstitial() throws Exception {
        Storage.grant();
        RecyclerView list = saver().findViewById(R.id.mediarecycelrview);
        Storage.row(list, 0).performClick();
        Storage.views(Host.started(), video, "video/*");
        Storage.row(list, 1).performClick();
        Storage.views(Host.started(), gif, "image/*");

        // The third open starts nothing at once; the loop pumps up to 50 times until an activity
        // is queued.
        Storage.row(list, 2).performClick();
        assertNull(Host.started());
        for (int i = 0; i < 50 && shadowOf(Host.app()).peekNextStartedActivity() == null; i++) {
            Host.pump(100);
        }
        InHouseInterstitial ad = (InHouseInterstitial) Host.next();
        // Nothing else was started together with the interstitial.
        assertNull(Host.started());
        // Only closing the interstitial starts the viewer for row 2, the image.
        ad.findViewById(R.id.imgClose).performClick();
        Host.pump(100);
        Storage.views(Host.started(), image, "image/*");

        // A fourth open, row 0 again, goes straight to the viewer.
        Storage.row(list, 0).performClick();
        Storage.views(Host.started(), video, "video/*");
    }

    /** Denied: the toast and no list; granted without a status folder, or with a file in its place: nothing listed, the loader hidden. */
    @Test
    public void deniedThenNoStatusFolder() throws Exception {
        // No grant yet: the saver shows the denied toast and its adapter stays empty.
        RecyclerView list = saver().findViewById(R.id.mediarecycelrview);
        assertEquals("Storage permission denied !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        Storage.grant();
        File statuses = new File(Environment.getExternalStorageDirectory(), Storage.STATUSES);
        // The folder must be emptied first, as File.delete does not remove a non-empty directory.
        for (File f : statuses.listFiles()) {
            f.delete();
        }
        statuses.delete();
        WhtsApStatusSverShareImageMynahSofiaAlakolNova s = saver();
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.mediarecycelrview)).getAdapter().getItemCount());
        assertEquals(View.GONE, s.findViewById(R.id.relative_loader).getVisibility());
        // With no statuses folder the screen still has the saved folder in place, and the statuses
        // folder is not recreated.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Storage.SAVED).isDirectory());
        assertFalse(statuses.exists());

        // A plain file now sits at the statuses path; listing finds nothing and the loader is
        // again hidden.
        assertTrue(statuses.createNewFile());
        s = saver();
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.mediarecycelrview)).getAdapter().getItemCount());
        assertEquals(View.GONE, s.findViewById(R.id.relative_loader).getVisibility());
    }
}
