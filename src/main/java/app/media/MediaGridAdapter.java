/*
 * Shows saved-media entries as RecyclerView cells: a non-null entry becomes a cell with a
 * Glide-loaded preview and a share button, and a null entry becomes a progress cell. The flow is
 * the same as in MediaFilesAdapter, but there is no size label or download button, and share taps
 * carry code 1 instead of 3. Each tap reaches the single ItemClickListener as the cell's adapter
 * position plus 0 for the cell or 1 for share.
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

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While null, taps on cells are ignored.
     */
    public ItemClickListener itemClickListener;
    private final Context context;
    private ArrayList<VidFilesPojoSophiaPeyton> items = new ArrayList<>();

    public MediaGridAdapter(Context context, ArrayList<VidFilesPojoSophiaPeyton> media) {
        this.context = context;
        // Keeps the caller's list object, so later changes the caller makes to it are read from
        // here.
        items = media;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 inflates the media cell, 1 the progress cell, matching getItemViewType.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_media_item_lillian_canyon_eliana, parent, false);
                return new MediaViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progbar_penelope_cardiel_aubree, parent, false);
                return new ProgressViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (holder.getItemViewType()) {
            // Progress cells have nothing to bind.
            case 1:
                break;
            case 0:
                final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                // The entry comes from the holder's adapter position, equal to pos while binding.
                VidFilesPojoSophiaPeyton model = items.get(mediaHolder.getAdapterPosition());
                // Type 3 shows the videoThumb marker and uses the frame at 6,000,000 microseconds
                // (6 seconds).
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
                    // Type 4 hides both markers and loads the URI as a plain bitmap.
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.GONE);

                    Glide.with(context)
                            .asBitmap()
                            .load(model.getUri())
                            .apply(new RequestOptions().optionalFitCenter().centerCrop().disallowHardwareConfig())
                            .into(mediaHolder.fileIcon);
                } else if (model.getType() == 5) {
                    // Type 5 shows gifLabel and uses the frame at 3 seconds.
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .asBitmap()
                            .load(model.getUri())
                            .apply(new RequestOptions().optionalFitCenter().centerCrop().disallowHardwareConfig())
                            .apply(new RequestOptions().frame(3000000L))
                            .into(mediaHolder.fileIcon);
                } else {
                    // Other types only hide the markers; no image load is started for fileIcon.
                    mediaHolder.videoThumb.setVisibility(View.GONE);
                    mediaHolder.gifLabel.setVisibility(View.GONE);
                }

                // Positions are read at tap time, so they follow the cell after shifts, and can be
                // NO_POSITION (-1) once the cell is removed.
                mediaHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(mediaHolder.getAdapterPosition(),
                                    0);
                        }
                    }
                });

                // Share taps report code 1 here, not 3 as in MediaFilesAdapter.
                mediaHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(mediaHolder.getAdapterPosition(),
                                    1);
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
        // A null entry selects the progress cell, any other entry the media cell.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an entry's id changes when earlier entries are added or removed.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(int position, int id);
    }

    /**
     * Caches the cell's child views so binding only sets their state.
     */
    final class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView videoThumb;
        final ImageView fileIcon;
        final ImageView shareButton;
        final TextView gifLabel;

        MediaViewHolder(View itemView) {
            super(itemView);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFile);
            videoThumb = (ImageView) itemView.findViewById(R.id.imgVideo);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            gifLabel = (TextView) itemView.findViewById(R.id.txtGif);

        }
    }

    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View view) { super(view); }
    }
}
