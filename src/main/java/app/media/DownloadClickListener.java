/*
 * Forwards a tap on a video row's download control to the VideoPlayerAdapter's item listener, as
 * the row's current adapter position with action code 4.
 */
package app.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final VideoPlayerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DownloadClickListener(VideoPlayerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The tap is dropped while no listener is set, and the position is read at tap time, so it
        // follows the row if items shift.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(),
                    4);
        }
    }
}
