package callback;

/** Retry action of the no-internet snackbar; from tells which check to run again. */
public interface RetryListener {
    /**
     * Implementations choose the check to run again from the value of from.
     */
    void onRetry(int from);
}
