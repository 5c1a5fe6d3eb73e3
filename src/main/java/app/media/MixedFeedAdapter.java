/*
 * Feeds a RecyclerView with a mixed list whose elements are null, a UnifiedNativeAd or a
 * FeedEntry, choosing a row kind per position in getItemViewType. onCreateViewHolder inflates the
 * layout for that kind, and onBindViewHolder fills it. Ad rows get the native ad's headline, body,
 * call to action, icon and advertiser. Video rows get a Glide thumbnail and a title. A non-null
 * item at position 0 becomes a header hosting a horizontal ThumbnailFeedAdapter over the separate
 * videos list. Every click goes to the single public clickListener with a source code (0 for a
 * feed row, 44 for the header or its more button, 45 for a thumbnail inside the header) and an
 * index inside that source.
 */
package app.media;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import full_screen.videostatus.king.status.saver.R;

import model.extra.FeedResponse.FeedEntry;

import java.util.ArrayList;
import java.util.Random;

public final class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final SparseArray<Double> heights = new SparseArray<>();
    /**
     * Public, settable at any time and may be null. Every click handler reads it when the click
     * happens, so a listener assigned after binding still receives clicks, and a null listener
     * makes taps do nothing.
     */
    public MixedItemClickListener clickListener;
    private final Context context;
    /**
     * Kept by reference from the constructor. Each element's value decides its row: null shows the
     * loader, a non-null item at position 0 shows the header, and any other element that is not a
     * UnifiedNativeAd is cast to FeedEntry when bound.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private final Random random;
    /**
     * Source list for the header's horizontal strip, handed to each ThumbnailFeedAdapter the
     * header creates.
     */
    private ArrayList<FeedEntry> videos = new ArrayList<>();

    final class AdViewHolder extends RecyclerView.ViewHolder {
        final UnifiedNativeAdView adView;
        private final FrameLayout adContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            this.adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);
            // Frame that the ad bind makes visible while filling the assets and hides again after
            // setNativeAd.
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.dumFrame);
            // Registers each asset view with the UnifiedNativeAdView once per holder, so binding
            // only sets content and calls setNativeAd.
            this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
            this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(this.adView.findViewById(R.id.ad_icon));
            this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
        }
    }

    public interface MixedItemClickListener {
        /**
         * source says which part was tapped (0, 44 or 45 as sent from onBindViewHolder); index is
         * the position inside the header strip for source 45 and 0 for every other source.
         */
        void onItemClick(View view, int position, int source, int index);
    }

    /**
     * Holds only the loader layout; onBindViewHolder binds nothing into it.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView moreButton;
        final RecyclerView recyclerView;
        final TextView title;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView1);
            SafeGridLayoutManager safeGridLayoutManager = new SafeGridLayoutManager(MixedFeedAdapter.this.context, 1, 0, false);
            // Nested scrolling is turned off through ViewCompat and directly, so the inner strip
            // does not pass its scroll to the outer list.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(safeGridLayoutManager);
            ViewCompat.setNestedScrollingEnabled(this.recyclerView, false);
            this.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    final class VideoViewHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final TextView category;
        final RelativeLayout parent;
        final ImageView thumbnail;
        final TextView title;

        VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imgMainImage);
            this.card = (CardView) itemView.findViewById(R.id.cardParent);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.category = (TextView) itemView.findViewById(R.id.txtCategory);
            this.parent = (RelativeLayout) itemView.findViewById(R.id.realtiveMainParent);
        }
    }

    /**
     * Runs the normal grid layout but catches IndexOutOfBoundsException from onLayoutChildren,
     * printing the stack trace so that pass ends without crashing the app.
     */
    final class SafeGridLayoutManager extends GridLayoutManager {
        // The arguments are ignored: always one span, horizontal, not reversed.
        SafeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, 1, 0, false);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both lists are stored by reference, so callers that change items or videos must notify this
     * adapter themselves.
     */
    public MixedFeedAdapter(Context context, ArrayList<Object> items, ArrayList<FeedEntry> videos) {
        this.context = context;
        this.items = items;
        this.videos = videos;
        this.random = new Random();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an id belongs to a slot rather than to the item in it when rows
        // are inserted or removed.
        return (long) position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The null check runs first, so a null at position 0 gives the loader (999) rather than
        // the header (50); only then does position 0 win over an ad. Example: [entry, ad, null]
        // gives 50, 111, 999.
        Object item = this.items.get(position);
        if (item == null) {
            return 999;
        }
        if (position == 0) {
            return 50;
        }
        if (item instanceof UnifiedNativeAd) {
            return 111;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_list_boost_jamesh_for_gif_peacock_layla_cahora, parent, false);
                return new VideoViewHolder(v);
            case 50:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_top_headerview_cahora_arianna, parent, false);
                return new HeaderViewHolder(v);
            case 111:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_main_dashboard_arianna, parent, false);
                return new AdViewHolder(v);
            case 999:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader_vid_capivara_eliana, parent, false);
                return new ProgressViewHolder(v);
            // An unknown type yields null; getItemViewType only produces 1, 50, 111 and 999.
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, final int i) {
        // The branch follows the holder's kind, as for the other rows, so the header stays the
        // header whatever object sits at position 0.
        if (holder1 instanceof AdViewHolder) {
            // The cast holds because an AdViewHolder is created only for type 111, which needs a
            // UnifiedNativeAd at a position other than 0.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) this.items.get(i);
            AdViewHolder holder = (AdViewHolder) holder1;
            UnifiedNativeAdView adView = holder.adView;
            FrameLayout adContainer = holder.adContainer;
            adContainer.setVisibility(View.VISIBLE);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            NativeAd.Image icon = nativeAd.getIcon();
            // A missing icon or advertiser uses INVISIBLE rather than GONE, so the view keeps its
            // space and the ad layout stays the same shape.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // setNativeAd runs only after every asset view is filled; after that, the helper frame
            // is hidden.
            adView.setNativeAd(nativeAd);
            adContainer.setVisibility(View.GONE);
        } else if (holder1 instanceof VideoViewHolder) {
            final VideoViewHolder holder2 = (VideoViewHolder) holder1;
            // thumbnailUrl must be non-null, because trim is called on it before Glide sees it.
            final FeedEntry item = (FeedEntry) this.items.get(i);

            // The gray drawable shows while the image loads and replaces it if loading fails.
            Glide.with(this.context).load(item.thumbnailUrl.trim()).optionalFitCenter()
                    .placeholder(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                    .error(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                    .fallback(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                    .into(holder2.thumbnail);
            holder2.title.setText(item.title);
            holder2.category.setText(item.title);
            // All four views report the same thing. Each reads getAdapterPosition at click time,
            // which is -1 while the row is being removed or changes are pending, and sends source
            // 0 with index 0.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder2.getAdapterPosition(), 0, 0);
                    }
                }
            });
            holder2.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder2.getAdapterPosition(), 0, 0);
                    }
                }
            });
            holder2.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder2.getAdapterPosition(), 0, 0);
                    }
                }
            });
            holder2.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder2.getAdapterPosition(), 0, 0);
                    }
                }
            });
        } else if (holder1 instanceof HeaderViewHolder) {
            final HeaderViewHolder holder3 = (HeaderViewHolder) holder1;
            // Each bind builds a fresh ThumbnailFeedAdapter over videos, so rebinding the header
            // shows the current contents of that list.
            holder3.title.setText("trending");
            final ThumbnailFeedAdapter adapter = new ThumbnailFeedAdapter(this.context, this.videos);
            holder3.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The listener is assigned after setAdapter; this works because the strip reads it
            // only when a click happens. An inner position of -1 is dropped. Otherwise the
            // header's own position goes out with source 45 and the strip index, e.g. tapping the
            // third thumbnail with the header at 0 sends (v, 0, 45, 2).
            adapter.clickListener = new ThumbnailFeedAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(View v, int i) {
                    if (i != -1 && MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder3.getAdapterPosition(), 45, i);
                    }
                }
            };
            // Taps on the header row and on its more button both send source 44 with index 0; only
            // the view argument tells them apart.
            holder3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder3.getAdapterPosition(), 44, 0);
                    }
                }
            });
            holder3.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (MixedFeedAdapter.this.clickListener != null) {
                        MixedFeedAdapter.this.clickListener.onItemClick(v, holder3.getAdapterPosition(), 44, 0);
                    }
                }
            });
        }
    }
}
