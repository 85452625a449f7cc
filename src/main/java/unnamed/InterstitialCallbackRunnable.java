package unnamed;

/**
 * The follow-up of a shown interstitial, on the main thread: once it is dismissed (kind 0) or
 * fails to show (kind 1), the flow that waited on it goes on.
 */
public final class InterstitialCallbackRunnable implements Runnable {
    public final InterstitialAdCallback callback;
    public final int kind;

    public InterstitialCallbackRunnable(InterstitialAdCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Runnable onDismiss = callback.onDismiss;
        if (onDismiss != null) {
            onDismiss.run();
        }
    }
}
