/*
 * Checks that RecyclerViewPager, filled with five full-size text pages, snaps to whole pages after
 * a drag and calls each listener in pageChangeListeners once per page change. drag sends a
 * scripted touch stream and waits for the settle animation. page reads the position of the child
 * under the vertical middle and requires its top to be 0, so a pager stopped between pages fails.
 * The test moves forward twice, tries a short drag that must spring back, then scrolls home in
 * code.
 */
package core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import overridclass.videoviews.RecyclerViewPager;
import start.Host;

/** The video pager settles on whole pages and tells each listener when the page changed. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewPagerTest {
    private RecyclerViewPager pager;
    /**
     * One counter per listener, indexed by the n that each lambda captures.
     */
    private final int[] heard = new int[2];

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new RecyclerViewPager(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView page = new TextView(parent.getContext());
                // Each page matches the pager's size, so one page fills the view.
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }

            @Override
            public int getItemCount() {
                // Five pages, positions 0 to 4.
                return 5;
            }
        });
        activity.setContentView(pager);
        Host.pump(200);
    }

    /** Drags from y0 to y1, holds still (no fling), lets go and lets the pager settle. */
    private void drag(int y0, int y1) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 20; i++) {
            // The first ten moves go linearly to y1 and the next ten stay there, so the release
            // velocity is about zero. For drag(400, 100), move 5 is at y 250 and moves 10 to 20
            // are at 100.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * Math.min(i, 10) / 10f, 0));
        }
        // Released at 630 ms, 30 ms after the last move.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 630, MotionEvent.ACTION_UP, 100, y1, 0));
        Host.pump(1500);
    }

    private int page() {
        View shown = pager.findChildViewUnder(100, pager.getHeight() / 2f);
        // A top of 0 means the pager settled on a page edge, not between two pages.
        assertEquals(0, shown.getTop());
        return pager.getChildAdapterPosition(shown);
    }

    @Test
    public void pageChangesReachEveryListener() throws Exception {
        drag(400, 100);
        // Dragging 300 px upward advances one page.
        assertEquals(1, page());

        // The listeners are added only after the first move, so that change is not counted.
        pager.pageChangeListeners = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // n is copied on each pass because the lambda can only capture an effectively final
            // value.
            pager.pageChangeListeners.add(() -> heard[n]++);
        }
        drag(400, 100);
        assertEquals(2, page());
        assertEquals(1, heard[0]);
        assertEquals(1, heard[1]);

        // A short drag springs back: same page, nobody told.
        drag(300, 260);
        // A 40 px drag is too short to turn the page.
        assertEquals(2, page());
        assertEquals(1, heard[0]);

        pager.smoothScrollToPosition(0);
        Host.pump(1500);
        assertEquals(0, page());
        // Scrolling from page 2 to page 0 in one go counts as one change per listener, even though
        // it passes page 1.
        assertEquals(2, heard[0]);
        assertEquals(2, heard[1]);
    }
}
