package unnamed;

/**
 * Applies a private-space feature switch on the main thread, for calls of
 * {@link PrivateSpaceManager#setFeatureEnabled} made on another thread.
 */
public final class FeatureStateRunnable implements Runnable {
    public final boolean enabled;
    public final String reason;

    public FeatureStateRunnable(boolean enabled, String reason) {
        this.enabled = enabled;
        this.reason = reason;
    }

    @Override
    public void run() {
        PrivateSpaceManager.setFeatureEnabled(this.reason, this.enabled);
    }
}
