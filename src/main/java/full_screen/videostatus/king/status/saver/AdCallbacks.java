package full_screen.videostatus.king.status.saver;

/**
 * The ad dispatcher's two callbacks: {@link ActionCallback} continues the caller's action once an
 * interstitial is done (shown, closed, skipped or failed); {@link CloseCallback} tells the
 * dispatcher that the in-house interstitial was closed.
 */
public interface AdCallbacks {

    interface ActionCallback {
        /**
         * Continues on every outcome, so it must not assume an ad was shown.
         */
        void onAction(int code);
    }

    interface CloseCallback {
        void onClose();
    }
}
