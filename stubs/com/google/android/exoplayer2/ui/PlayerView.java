// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.ui.PlayerView): a frame that holds the
// player it shows; it draws no video and has no controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean showBuffering;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setShowBuffering(boolean showBuffering) {
        this.showBuffering = showBuffering;
    }

    /** There is no controller to hide. */
    public void hideController() {
    }
}
