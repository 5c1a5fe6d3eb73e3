/*
 * Binds a list of config media items into card rows, each showing a logo loaded with Glide, a name
 * and an install label. The constructor keeps the caller's list, the view holder looks up the
 * row's four views once per inflated row, and onBindViewHolder fills them for each position. A tap
 * on a row is passed to the optional listener as the row index.
 */
package full_screen.videostatus.king.status.saver;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import model.extra.AppConfigResponse;

import util.VideoShareUtils;

public final class MediaAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Set by the owner after construction; while it is null, row taps do nothing.
     */
    OnItemClickListener listener;



    private List<AppConfigResponse.MediaItem> items = new ArrayList<>();


    public MediaAdapter(Context context, List<AppConfigResponse.MediaItem> list) {
        this.context = context;
        // The list is held by reference, so rows and count follow the caller's list once the
        // adapter is notified.
        items = list;
    
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_back_ads_nora_canyon_arianna, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, final int position) {
        final MediaViewHolder holder = (MediaViewHolder)parentHolder;
        final AppConfigResponse.MediaItem item = items.get(position);
        Glide.with(context).load(item.logo).into(holder.thumbnail);

        holder.nameText.setText(item.name);
        holder.installText.setText(item.installLabel);

        // A TextView ellipsized as a marquee scrolls only while selected, so the name is selected
        // on every bind.
        holder.nameText.setSelected(true);
        holder.card.setBackgroundResource(VideoShareUtils.randomCardBorder());

        // The listener reports the position captured at bind time, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( listener!=null ){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when it moves.
        return position;
    }

    final class MediaViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView installText;
        final ImageView thumbnail;
        final CardView card;

        MediaViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.imgMainLogo);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            installText = (TextView) itemView.findViewById(R.id.txtInstall);
            card = (CardView) itemView.findViewById(R.id.cardData);
        }
    }

    public interface OnItemClickListener{

        void onItemClick(int index);
    }
}
