/*
 * Drives the downloaded-videos activity under Robolectric. Storage permission is granted and two
 * files are written into the saved folder before the activity is built with an explicit intent and
 * the looper is pumped. The test then checks the header, the single pager page and its two
 * laid-out rows, and that the error view is hidden. Last, it clicks the two header icons.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.videofeed.VideoStatusFragment;
import full_screen.videostatus.king.status.saver.ActivityStatusAndLyricalPeyton;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.WhtsApStatusSverShareImageMynahSofiaAlakolNova;
import start.Host;

/** The downloaded-videos screen (ActivityStatusAndLyricalPeyton), started as the popular screen's action 18 starts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** Its one page lists the downloaded files; the second icon opens the status saver; close leaves. */
    @Test
    public void listsDownloadedFilesSaverIconAndClose() throws Exception {
        // Permission comes first so the activity starts with read and write storage already held.
        Storage.grant();
        // Two 10-byte files, one image and one video, each filled with the byte 1 and stamped with
        // the current time; the row count of 2 below matches them.
        Storage.place(Storage.SAVED, "a.jpg", 10, 1, System.currentTimeMillis());
        Storage.place(Storage.SAVED, "b.mp4", 10, 1, System.currentTimeMillis());
        ActivityStatusAndLyricalPeyton a = Robolectric.buildActivity(ActivityStatusAndLyricalPeyton.class,
                new Intent(Host.app(), ActivityStatusAndLyricalPeyton.class)).setup().get();
        // The pump comes before any view is read, so work queued during setup gets a chance to
        // run.
        Host.pump(500);
        assertEquals("Downloaded Videos", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // isVisible is asserted on the fragment getItem(0) returns, so it must be the one the
        // pager is showing.
        assertTrue(page instanceof VideoStatusFragment && page.isVisible());
        RecyclerView list = page.getView().findViewById(R.id.mediarecycelrview);
        assertTrue(list.isShown());
        // getChildCount counts rows actually laid out, so both files must be bound to views, not
        // just counted by the adapter.
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, page.getView().findViewById(R.id.relative_error).getVisibility());

        // imgChangeLng is the second header icon; its result is judged by the component of the
        // last started intent.
        a.findViewById(R.id.imgChangeLng).performClick();
        assertEquals(WhtsApStatusSverShareImageMynahSofiaAlakolNova.class.getName(), Host.started().getComponent().getClassName());
        a.findViewById(R.id.imgclose).performClick();
        assertTrue(a.isFinishing());
    }
}
