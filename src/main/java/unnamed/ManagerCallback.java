package unnamed;

/**
 * The action-center controller's (AdConsentManager) kind-1 change callback, which TrayLauncher
 * keeps in its offsets slot (kind 2, the notification refresh, is NotificationRefreshCallback).
 * Nothing in this version reads that slot in the action-center role, so it only holds its owner.
 */
public final class ManagerCallback {
    public final AdConsentManager owner;
    public final int kind;

    public ManagerCallback(AdConsentManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
