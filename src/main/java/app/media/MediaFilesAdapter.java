/*
 * Binds a list of saved-media entries into RecyclerView rows: a non-null entry becomes a media row
 * with a size label, a Glide-loaded preview and download and share buttons, and a null entry
 * becomes a progress row. getItemViewType picks the row kind from the entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills media rows and wires their taps. Each
 * tap reaches the single ItemClickListener as the row's adapter position plus an action code: 0
 * for the row, 2 for download, 3 for share.
 */
package app.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import full_screen.videostatus.king.status.saver.R;

import java.util.ArrayList;

import model.extra.VidFilesPojoSophiaPeyton;

public final class MediaFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the owner after construction; while it is null, taps on rows are ignored.
     */
    public ItemClickListener itemClickListener;
    private final Context context;
    private ArrayList<VidFilesPojoSophiaPeyton> items = new ArrayList<>();

    public MediaFilesAdapter(Context context, ArrayList<VidFilesPojoSophiaPeyton> media) {
        this.context = context;
        // Holds the caller's list object itself, so the adapter reads whatever the caller later
        // adds to or removes from it; the empty list from the initializer is replaced here.
        items = media;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View types come from getItemViewType: 0 inflates the media row layout, 1 the progress
        // row layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_media_save_hen_nora_capivara_peyton, parent, false);
                return new MediaViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progba_kite_camila_caratasca_lydia, parent, false);
                return new ProgressViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Progress rows have nothing to bind.
        switch (holder.getItemViewType()) {
            case 1:
                break;
            case 0:
                final MediaViewHolder mediaHolder = (MediaViewHolder) holder;

                // The entry is looked up by the holder's adapter position, which matches pos for a
                // holder being bound.
                VidFilesPojoSophiaPeyton model = items.get(mediaHolder.getAdapterPosition());
                // Sizes below one MB fall back to the KB value, e.g. getMB() 0 with getKB() 512
                // shows "512 KB", while getMB() 3 shows "3 MB".
                if (model.getMB() == 0) {
                    mediaHolder.sizeText.setText(model.getKB() + " KB");
                } else {
                    mediaHolder.sizeText.setText(model.getMB() + " MB");
                }

                // Type 3 shows the videoThumb marker and decodes a still at 6,000,000
                // microseconds, the 6 second mark, since Glide's frame option is given in
                // microseconds.
                if (model.getType() == 3) {
                    mediaHolder.videoThumb.setVisibility(View.VISIBLE);
                    mediaHolder.gifLabel.setVisibility(View.GONE);

                    Glide.with(context)
                            .asBitmap()
                            .load(model.getUri())
                            .apply(new RequestOptions().optionalFitCenter().centerCrop().disallowHardwareConfig())
                            .apply(new RequestOptions().frame(6000000L))
                            .into(mediaHolder.fileIcon);

                } else if (model.getType() == 4) {
                    // Type 4 hides both markers and loads the URI as a plain bitmap, with no frame
                    // option.
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.GONE);

                    Glide.with(context)
                            .asBitmap()
                            .load(model.getUri())
                            .apply(new RequestOptions().optionalFitCenter().centerCrop().disallowHardwareConfig())
                            .into(mediaHolder.fileIcon);
                } else if (model.getType() == 5) {
                    // Type 5 shows gifLabel and takes its still at the 3 second mark (3,000,000
                    // microseconds).
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .asBitmap()
                            .load(model.getUri())
                            .apply(new RequestOptions().optionalFitCenter().centerCrop().disallowHardwareConfig())
                            .apply(new RequestOptions().frame(3000000L))
                            .into(mediaHolder.fileIcon);
                } else {
                    // Any other type only hides both markers and starts no Glide load for
                    // fileIcon.
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.GONE);
                }

                // Listeners are recreated on every bind and read the position only when tapped;
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row was
                // removed meanwhile.
                mediaHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(mediaHolder.getAdapterPosition(),
                                    0);
                        }
                    }
                });

                mediaHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(mediaHolder.getAdapterPosition(),
                                    2);
                        }
                    }
                });

                mediaHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(mediaHolder.getAdapterPosition(),
                                    3);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null slot marks a progress row, e.g. a list [a, b, null] gives view types 0, 0, 1.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when entries are inserted or removed
        // ahead of it.
        return position;
    }

    public interface ItemClickListener {
        /**
         * id is the action code: 0 row, 2 download, 3 share.
         */
        void onItemClick(int position, int id);
    }

    /**
     * Looks up the child views once per inflated row so binding only changes their contents.
     */
    final class MediaViewHolder extends RecyclerView.ViewHolder {
        final TextView sizeText;
        final ImageView videoThumb;
        final ImageView downloadButton;
        final ImageView shareButton;
        final ImageView fileIcon;
        final TextView gifLabel;

        MediaViewHolder(View itemView) {
            super(itemView);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFile);
            videoThumb = (ImageView) itemView.findViewById(R.id.imgVideo);
            gifLabel = (TextView) itemView.findViewById(R.id.txtGif);
            sizeText = (TextView) itemView.findViewById(R.id.txtSize);
            downloadButton = (ImageView) itemView.findViewById(R.id.imgdownload);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
        }
    }

    /**
     * Wraps the progress layout; it has no views to bind.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View view) {
            super(view);
        }
    }
}
