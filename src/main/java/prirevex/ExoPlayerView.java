/*
 * Shows a thumbnail and a play button, and 300 ms after a tap puts a VideoPlayerFragment inside
 * its own container, passing it the shared player, listener and videoId. Before a tap the host
 * must set the public activity field, and may set fragment, which switches the work to that
 * fragment's child manager. The container holds the shared id only while it shows the player, so
 * among many such views, for example list rows, only one container can be found by that id.
 * Showing a new player first removes whatever "YoTG" fragment the manager holds, and a view
 * leaving the window removes the fragment only if its own container holds the id.
 */
package prirevex;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.SimpleExoPlayer;

import full_screen.videostatus.king.status.saver.R;

public class ExoPlayerView extends FrameLayout {
    private ImageView playButton;
    private FrameLayout fragmentContainer;
    private ImageView thumbnailImage;
    /**
     * Passed to the page as its source, which the page parses as a URI.
     */
    public String videoId;
    public String videoTitle;
    public String videoUrl;
    /**
     * Handed to each new page; this view neither creates nor releases it.
     */
    public SimpleExoPlayer player;
    /**
     * Required for a tap to show anything; when fragment is null, its support fragment manager
     * hosts the page.
     */
    public android.support.v7.app.AppCompatActivity activity;
    /**
     * When set, its child fragment manager holds the page, and the parent is used for both adding
     * and removing.
     */
    public Fragment fragment;
    public int playbackState;
    public PlaybackListener listener;
    public String playerKey;
    public String playerPageUrl;
    public int playerType;

    public ExoPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching and then added, so the inflated root becomes this view's only
        // child.
        View convertView = LayoutInflater.from(context).inflate(R.layout.video_container_chat_mataji_jigar_native_mynah_penelope_caspian, this, false);
        addView(convertView);
        fragmentContainer = convertView.findViewById(R.id.youtubeFragmentContainer);
        // The container only carries the shared id while a player fragment is attached to it
        fragmentContainer.setId(0);
        thumbnailImage = convertView.findViewById(R.id.video_thumbnail_image);
        playButton = convertView.findViewById(R.id.play_btn);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.recycler_progressbar);
        if (progressBar != null) {
            // The indeterminate spinner is tinted only below Lollipop; on newer versions the
            // drawable is left unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getResources().getColor(R.color.default_progress_bar_color, null) :
                        context.getResources().getColor(R.color.default_progress_bar_color);
                Drawable drawable = progressBar.getIndeterminateDrawable();
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        }
        setupClickListeners();
    }

    private void setupClickListeners() {
        // Each tap posts its own delayed call, so two quick taps run showPlayerFragment twice, and
        // the second removes the page added by the first.
        OnClickListener onClickListener = view -> view.postDelayed(this::showPlayerFragment, 300);
        thumbnailImage.setOnClickListener(onClickListener);
        playButton.setOnClickListener(onClickListener);
    }

    private void showPlayerFragment() {
        // Without an activity nothing is shown, even when a parent fragment is set.
        if (activity != null && !activity.isFinishing()) {
            try {
                // Any earlier fragment lets go of the player first, so that at most one fragment
                // tagged "YoTG" holds the player.
                removePlayerFragment();
                // The id is set before the add, and the fragment manager finds the container by
                // this id in the host's views; all the other containers keep id 0.
                fragmentContainer.setId(R.id.youtubeFragmentContainer);
                PlaybackControl playbackControl = VideoPlayerFragment.newInstance(videoId);
                playbackControl.setPlayer(player);
                playbackControl.setListener(listener);
                playbackControl.setListener(listener);
                if (fragment != null) {
                    // The child-manager path commits directly and returns, so the activity path
                    // below runs only without a parent fragment.
                    fragment.getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            .add(R.id.youtubeFragmentContainer, (Fragment) playbackControl, "YoTG")
                            .commit();
                    return;
                }
                // The click runs on the UI thread, where runOnUiThread runs the block at once.
                activity.runOnUiThread(() -> {
                    activity
                            .getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                            .add(R.id.youtubeFragmentContainer, (Fragment) playbackControl, "YoTG")
                            .commit();
                });
            } catch (Exception e) {
                // Errors such as the IllegalStateException a commit throws after the host has
                // saved its state are printed and ignored, which leaves no page shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the "YoTG" fragment in the manager showPlayerFragment adds it to, stops its player,
     * removes it, and clears the id on its parent. Returns null when none is found.
     */
    private PlaybackControl removePlayerFragment() {
        // If fragment is null this needs activity to be set; the lookup must use the same manager
        // that showPlayerFragment added to.
        FragmentManager fragmentManager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        // This local hides the field of the same name from here to the end of the method.
        Fragment fragment = fragmentManager.findFragmentByTag("YoTG");
        PlaybackControl playbackControl = null;
        ViewParent fragmentView = null;
        if (fragment instanceof PlaybackControl) {
            playbackControl = (PlaybackControl) fragment;
            View view = fragment.getView();
            if (view != null) fragmentView = view.getParent();

            // The page drops the player before it is removed, and commitNowAllowingStateLoss
            // removes it at once, even after state is saved, so this works during detach.
            playbackControl.release();
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();

            // The page found by its tag may sit in another view's container, so the id is cleared
            // on the parent it actually has and not on this view's container.
            if (fragmentView instanceof View) {
                if (((View) fragmentView).getId() == R.id.youtubeFragmentContainer)
                    ((View) fragmentView).setId(0);
            }
        }
        return playbackControl;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the view whose container holds the id removes the page; other views leave a page
        // shown elsewhere alone.
        if (fragmentContainer.getId() == R.id.youtubeFragmentContainer) {
            removePlayerFragment();
        }
        super.onDetachedFromWindow();
    }
}
