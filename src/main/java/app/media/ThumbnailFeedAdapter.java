/*
 * Shows a list of FeedEntry items as thumbnail cells, each with a Glide image and a title, using
 * one view type. The MixedFeedAdapter header builds it over its videos list and sets the
 * package-private clickListener. Each cell tap reaches that listener with the thumbnail view and
 * the cell's adapter position.
 */
package app.media;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import full_screen.videostatus.king.status.saver.R;

import model.extra.FeedResponse.FeedEntry;

import java.util.List;

public final class ThumbnailFeedAdapter extends RecyclerView.Adapter {
    /**
     * Package-private and may be null. It is read only when a click happens, so it can be assigned
     * after the adapter is attached.
     */
    ItemClickListener clickListener;
    private final Context context;
    /**
     * Held by reference; this adapter only reads it, so its owner must notify after changing it.
     */
    private final List<FeedEntry> items;

    public interface ItemClickListener {
        void onItemClick(View view, int i);
    }

    public ThumbnailFeedAdapter(Context context, List<FeedEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id belongs to the slot, not the entry.
        return (long) position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout and an ItemViewHolder, which is why the cast in
        // onBindViewHolder always holds.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_mainap_lillian_canyon_arianna, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder1, int i) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder1;
        // Reads the entry at the bound index; getAdapterPosition is -1 while a change is pending.
        FeedEntry item = this.items.get(i);
        // thumbnailUrl is trimmed before loading, so it must be non-null. The gray drawable covers
        // both the load in progress and a failed load.
        Glide.with(this.context).load(item.thumbnailUrl.trim()).optionalFitCenter()
                .placeholder(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                .error(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                .fallback(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                .into(viewHolder.thumbnail);
        viewHolder.title.setText(item.title);
        // All four targets send the thumbnail view rather than the tapped view, plus the position
        // read at click time, which can be -1. The MixedFeedAdapter header listener drops -1.
        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ThumbnailFeedAdapter.this.clickListener != null) {
                    ThumbnailFeedAdapter.this.clickListener.onItemClick(viewHolder.thumbnail, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ThumbnailFeedAdapter.this.clickListener != null) {
                    ThumbnailFeedAdapter.this.clickListener.onItemClick(viewHolder.thumbnail, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ThumbnailFeedAdapter.this.clickListener != null) {
                    ThumbnailFeedAdapter.this.clickListener.onItemClick(viewHolder.thumbnail, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ThumbnailFeedAdapter.this.clickListener != null) {
                    ThumbnailFeedAdapter.this.clickListener.onItemClick(viewHolder.thumbnail, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final RelativeLayout parent;
        final ImageView thumbnail;
        final TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imgMainImage);
            this.parent = (RelativeLayout) itemView.findViewById(R.id.realtiveMainParent);
            this.card = (CardView) itemView.findViewById(R.id.cardParent);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }
}
