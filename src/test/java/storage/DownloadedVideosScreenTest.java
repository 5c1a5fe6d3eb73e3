package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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

/** Issue 11 job 5: the downloaded-videos screen (ActivityStatusAndLyricalPeyton), started directly (nothing sends its code 18). */
@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** Its one page is the downloaded files page; the second icon opens the status saver; close leaves. */
    @Test
    public void showsDownloadedPageSaverIconAndClose() throws Exception {
        Storage.grant();
        Storage.place(Storage.SAVED, "a.jpg", 10, 1, System.currentTimeMillis());
        ActivityStatusAndLyricalPeyton a = Robolectric.buildActivity(ActivityStatusAndLyricalPeyton.class,
                new Intent(Host.app(), ActivityStatusAndLyricalPeyton.class)).setup().get();
        Host.pump(500);
        assertEquals("Downloaded Videos", ((TextView) a.findViewById(R.id.txtHeader)).getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(page instanceof VideoStatusFragment && page.isVisible());
        assertTrue(page.getView().findViewById(R.id.mediarecycelrview).isShown());

        a.findViewById(R.id.imgChangeLng).performClick();
        assertEquals(WhtsApStatusSverShareImageMynahSofiaAlakolNova.class.getName(), Storage.next().getComponent().getClassName());
        a.findViewById(R.id.imgclose).performClick();
        assertTrue(a.isFinishing());
    }
}
