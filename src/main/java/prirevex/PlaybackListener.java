package prirevex;

/**
 * Told by VideoPlayerFragment when the player becomes idle or ready.
 */
public interface PlaybackListener {
    void onReady();
    void onIdle();
}
