package overridclass.videoviews;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A RecyclerView that shows one full-height page at a time: a scroll always settles on a single
 * page, and every listener in pageChangeListeners hears when that page differs from the one the
 * scroll started on.
 */
public class RecyclerViewPager extends RecyclerView {
    /** Created by the caller; may be null. */
    public List<PageChangeListener> pageChangeListeners;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /** The page shown when the current scroll began, NO_POSITION while idle. */
    private int startPage = NO_POSITION;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // PagerSnapHelper throws if another OnFlingListener is already set on this view.
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            // Recorded only at the first non-idle state, so dragging and then settling count as
            // one scroll.
            if (startPage == NO_POSITION) startPage = currentPage();
            return;
        }
        int page = currentPage();
        // No event if the start page was unknown, with no layout manager or no snap view, or if
        // the scroll ended where it began.
        boolean changed = startPage != NO_POSITION && page != startPage;
        // Reset before the listeners run, so a scroll started by a listener begins fresh.
        startPage = NO_POSITION;
        if (changed && pageChangeListeners != null) {
            for (PageChangeListener listener : pageChangeListeners) listener.onPageChanged();
        }
    }

    private int currentPage() {
        View view = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        // Adapter position of the child the snap helper picks, or NO_POSITION.
        return view == null ? NO_POSITION : getChildAdapterPosition(view);
    }

    public interface PageChangeListener {
        void onPageChanged();
    }
}
