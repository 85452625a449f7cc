package unnamed;

/**
 * Refreshes the quick panel's notification list on the main thread when the posted
 * notifications change.
 */
public final class NotificationRefreshCallback extends RefreshCallback {
    public NotificationRefreshCallback(AdConsentManager manager) {
        super(manager, 0);
    }

    @Override
    public void run() {
        final AdConsentManager manager = (AdConsentManager) target;
        ThreadUtils.runOnMain(manager::refreshSelection);
    }
}
