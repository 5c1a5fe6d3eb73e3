/*
 * Opens a popup menu anchored on a video row's menu button when that button is tapped. Each tap
 * builds a new PopupMenu from the poupup_menu resource and gives it a MenuItemClickListener, which
 * reads the adapter and row back through this object.
 */
package app.media;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import full_screen.videostatus.king.status.saver.R;

final class MenuClickListener implements View.OnClickListener {
    final VideoPlayerAdapter adapter;
    final VideoPlayerAdapter.VideoViewHolder videoHolder;
    final RecyclerView.ViewHolder holder;

    MenuClickListener(VideoPlayerAdapter adapter, VideoPlayerAdapter.VideoViewHolder videoHolder, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.videoHolder = videoHolder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's context supplies the popup's context, and menuButton is where it appears.
        PopupMenu popupMenu = new PopupMenu(adapter.context, videoHolder.menuButton);
        popupMenu.inflate(R.menu.poupup_menu);
        // The item listener keeps this object so it can reach the adapter's click listener and the
        // row holder when an item is chosen.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.show();
    }
}
