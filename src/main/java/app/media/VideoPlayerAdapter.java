/*
 * Drives a full-screen feed of video rows for the player activity it is built with: each non-null
 * FeedEntry becomes a row with a thumbnail, view count and share, download, back, menu and play
 * controls, and a null entry becomes a loading row. All rows share one SimpleExoPlayer; tapping a
 * row's overlay makes it the current row through PlayClickListener, which either runs
 * PlayerSetupRunnable directly or shows an interstitial first, and onAction resumes playback when
 * code 72 comes back. Binding the second-to-last row asks the activity for the next page. Other
 * taps reach the single ItemClickListener as a position plus an action code.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import full_screen.videostatus.king.status.saver.AdCallbacks.ActionCallback;

import prirevex.ExoPlayerView;

import full_screen.videostatus.king.status.saver.MainVideoPlayerAubreeJulia;
import full_screen.videostatus.king.status.saver.R;
import full_screen.videostatus.king.status.saver.ZnkBigVideosEllaAlbertClara;

import model.extra.FeedResponse;

import util.VideoShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ActionCallback {
    private static final int VIEW_TYPE_VIDEO = 1;
    /**
     * Loading rows use 999, so only 1 and 999 reach onCreateViewHolder.
     */
    private static final int VIEW_TYPE_LOADING = 999;
    final AppCompatActivity activity;
    public ItemClickListener itemClickListener;
    /**
     * Always this adapter; it is handed to showInterstitial so onAction hears back.
     */
    final ActionCallback listener;
    private final MainVideoPlayerAubreeJulia playerActivity;
    /**
     * Maps each bound position to the holder last bound there; binding another holder at the same
     * position replaces the entry.
     */
    private final HashMap<Integer, RecyclerView.ViewHolder> holders = new HashMap<>();
    public final SimpleExoPlayer exoPlayer;
    final Context context;
    /**
     * currentUrl and currentHolder are set by PlayClickListener and read by PlayDelayRunnable and
     * PlayerSetupRunnable, so they describe the last row tapped while no ad was pending.
     */
    String currentUrl;
    VideoViewHolder currentHolder;
    /**
     * True from the start of the ad path until onAction handles code 72; while true, overlay taps
     * are ignored.
     */
    boolean isAdPending = false;
    private List<FeedResponse.FeedEntry> items = new ArrayList<>();
    /**
     * Replaced in the constructor by the stored value.
     */
    int playCountInterval = 4;
    /**
     * Starts at 1 so the first taps play directly; PlayerSetupRunnable raises it on each play.
     */
    int playCount = 1;
    private SharedPreferences prefs;

    public VideoPlayerAdapter(Context context, List<FeedResponse.FeedEntry> videoThumbnails) {
        // The context must be a MainVideoPlayerAubreeJulia and an AppCompatActivity, or these
        // casts throw ClassCastException.
        this.playerActivity = (MainVideoPlayerAubreeJulia) context;
        this.context = context;
        this.items = videoThumbnails;
        this.listener = this;

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory drf = new DefaultRenderersFactory(context);
        // A single player instance is shared by every row. Only the row in currentHolder is wired
        // to it at a time; the player screen releases it when destroyed.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(drf, trackSelector, loadControl);
        // Repeat is off, so a finished video does not loop.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);

        // initialize counts
        prefs = context.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        // A missing value gives 5, which puts an ad before every fifth play.
        playCountInterval = prefs.getInt("pref_video_play_count", 5);

        activity = (AppCompatActivity) context;

        // An ad load is started at construction, before any row is tapped.
        ZnkBigVideosEllaAlbertClara.getInstance().loadAds(activity);

    }

    @Override
    public final void onAction(final int action) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // The work touches views, so it is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(action == 72){
                    ZnkBigVideosEllaAlbertClara.getInstance()
                            .loadAds(activity);
                    if (activity != null && !activity.isFinishing()) {
                        // Called on the UI thread, runOnUiThread runs the setup at once, so
                        // playback starts before isAdPending turns false.
                        activity.runOnUiThread(new PlayerSetupRunnable(VideoPlayerAdapter.this));
                    }
                    isAdPending = false;
                }
            }
        });

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_detail_video_player_manish_for_caratasca_peyton, parent, false);
                return new VideoViewHolder(view);

            case VIEW_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progress_loader_jigar_latest_parrot_riley_caspian_eliana, parent, false);
                return new LoadingViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // Recorded before the type check, so loading rows are stored too.
        holders.put(pos, holder);

        // Read for every row type; for a loading row this is the null entry.
        FeedResponse.FeedEntry video = items.get(holder.getAdapterPosition());
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_VIDEO:
                // Paging trigger: with 20 items, binding position 18 sets insertStart to 20,
                // raises pageCode and calls loadVideos; it runs each time that position is bound.
                if (holder.getAdapterPosition() == items.size() - 2) {
                    if (playerActivity != null) {
                        if (VideoShareUtils.isNetworkAvailable(playerActivity)) {
                            playerActivity.insertStart = playerActivity.adapter.getItemCount();
                            playerActivity.pageCode++;
                            playerActivity.loadVideos();
                        } else {
                            // Without a network only status snackbar 1 is shown and no page is
                            // requested.
                            VideoShareUtils.showStatusSnackbar(playerActivity, 1);
                        }
                    }
                }
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                {
                    // A blank or whitespace-only URL hides the thumbnail; otherwise Glide loads
                    // the trimmed URL with the same gray drawable as placeholder, error and
                    // fallback image.
                    if (!video.thumbnailUrl.trim().equalsIgnoreCase("")) {
                        videoHolder.thumbnail.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(video.thumbnailUrl.trim())
                                .placeholder(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                                .error(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                                .fallback(R.drawable.default_gray_image_media_sure_finish_mulik_balta_piper)
                                .into(videoHolder.thumbnail);
                    } else {
                        videoHolder.thumbnail.setVisibility(View.GONE);
                    }

                    // For example viewCount 1200 shows "1200 view".
                    videoHolder.viewCount.setText(video.viewCount + " view");
                    // New listeners on each bind: share, download and back send codes 3, 4 and
                    // 9981 with the holder's position at tap time, the overlay starts play and the
                    // menu opens the popup.
                    videoHolder.whatsAppShare.setOnClickListener(new ShareClickListener(this, holder));
                    videoHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, holder));
                    videoHolder.backButton.setOnClickListener(new BackClickListener(this, holder));
                    videoHolder.overlay.setOnClickListener(new PlayClickListener(this, video, videoHolder));
                    videoHolder.menuButton.setOnClickListener(new MenuClickListener(this, videoHolder, holder));
                }
            case VIEW_TYPE_LOADING:
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("dec_full_scr", Context.MODE_PRIVATE);
        }

        // Whatever pref_ads_disable holds, a null entry gives VIEW_TYPE_LOADING and any other
        // entry VIEW_TYPE_VIDEO.
        if (prefs.getInt("pref_ads_disable", 0) != 0) {
            if (this.items.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
            return VIEW_TYPE_VIDEO;
        }
        if (this.items.get(position) == null) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_VIDEO;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an entry's id changes when earlier entries move.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(int position, int id);
    }

    /**
     * Inner rather than static because its constructor reads the adapter's context to tint the
     * progress bar.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView videoImage;
        final ProgressBar progressBar;
        final ExoPlayerView playerView;
        final ImageView backButton;
        final ImageView menuButton;
        final TextView viewCount;
        final LinearLayout whatsAppShare;
        final LinearLayout downloadButton;
        final ImageView thumbnail;
        final RelativeLayout adContainer;
        final View overlay;


        VideoViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.videoloadProgress);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.sampleAdplace);
            overlay = itemView.findViewById(R.id.viewVideoTopOverLay);
            playerView = (ExoPlayerView) itemView.findViewById(R.id.youtube_player_view);
            // Tints the spinner's indeterminate drawable with colorPrimaryLight; SRC_IN keeps the
            // drawable's shape and replaces its color.
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(context.getResources()
                    .getColor(R.color.colorPrimaryLight), PorterDuff.Mode.SRC_IN);

            videoImage = (ImageView) itemView.findViewById(R.id.imgVideo);
            backButton = (ImageView) itemView.findViewById(R.id.imgBack);
            menuButton = (ImageView) itemView.findViewById(R.id.imgMenu);
            viewCount = (TextView) itemView.findViewById(R.id.txtViewd);
            whatsAppShare = (LinearLayout) itemView.findViewById(R.id.linearWhatsApp);
            downloadButton = (LinearLayout) itemView.findViewById(R.id.linearDownload);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgMainImage);

        }
    }

    /**
     * Holds no views, since loading rows are never bound with data.
     */
    final static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View view) {
            super(view);
        }
    }
}
