package full_screen.videostatus.king.status.saver;

import android.support.v4.view.ViewPager;

/**
 * Selects the first pager page with a smooth scroll once the delay has passed, and tells that page
 * it is shown.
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
        // Only the pager is checked for null. Page 0 is already current, so the pager sends no new
        // hint; the activity's page, added by now, gets it here and starts its scan.
        if (pager != null) {
            this.pager.setCurrentItem(0, true);
            activity.downloadedFragment.setUserVisibleHint(true);
        }
    }
}
