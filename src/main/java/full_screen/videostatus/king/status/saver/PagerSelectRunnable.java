package full_screen.videostatus.king.status.saver;

import android.support.v4.view.ViewPager;

/**
 * Selects the first pager page with a smooth scroll once the delay has passed.
 */
final class PagerSelectRunnable implements Runnable {
    final ActivityStatusAndLyricalPeyton activity;
    final ViewPager pager;
    PagerSelectRunnable(ActivityStatusAndLyricalPeyton activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void run() {
        // Only the pager is checked for null; the activity reference is never used.
        if (pager != null)
            this.pager.setCurrentItem(0, true);
    }
}
