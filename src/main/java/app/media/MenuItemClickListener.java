/*
 * Turns a choice in a video row's popup menu into a call on the VideoPlayerAdapter's item
 * listener, reaching the adapter and the row through the MenuClickListener that built the menu.
 * The report, shareApp, rateUs and appFeedBack items send codes 921, 922, 923 and 924 with the
 * row's current adapter position.
 */
package app.media;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import full_screen.videostatus.king.status.saver.R;

final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MenuClickListener menuClickListener;

    MenuItemClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The four known items return true, marking them handled, even when no listener is set;
        // any other id returns false, reporting it as not handled.
        switch (item.getItemId()) {
            case R.id.report:
                if (menuClickListener.adapter.itemClickListener != null) {
                    menuClickListener.adapter.itemClickListener.onItemClick(menuClickListener.holder.getAdapterPosition(), 921);
                }
                return true;
            case R.id.shareApp:
                if (menuClickListener.adapter.itemClickListener != null) {
                    menuClickListener.adapter.itemClickListener.onItemClick(menuClickListener.holder.getAdapterPosition(), 922);
                }
                return true;
            case R.id.rateUs:
                if (menuClickListener.adapter.itemClickListener != null) {
                    menuClickListener.adapter.itemClickListener.onItemClick(menuClickListener.holder.getAdapterPosition(), 923);
                }
                return true;
            case R.id.appFeedBack:
                if (menuClickListener.adapter.itemClickListener != null) {
                    menuClickListener.adapter.itemClickListener.onItemClick(menuClickListener.holder.getAdapterPosition(), 924);
                }
                return true;
            default:
                return false;
        }
    }
}
