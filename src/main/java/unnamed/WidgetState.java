package unnamed;

/**
 * What the widget manager knows of a placed widget: its id, profile and metadata version, its
 * runtime state ("live", "pending", "error", "restore_failed", ...) with the reason, and its
 * provider. The state and the provider are also read under the names their readers use (status,
 * type; packageName, providerPackage; widgetId).
 */
public final class WidgetState {
    public final int appWidgetId;
    public final int widgetId;
    public final long userHint;
    public final long version;
    /** The provider's version code when the state was taken (the same as version). */
    public final long lastKnownVersion;
    public final String state;
    public final String status;
    public final String type;
    public final String reason;
    public final String restoreReason;
    /** Used when no restore reason was given: the runtime state itself. */
    public final String fallbackReason;
    public final String providerComponent;
    public final String packageName;
    public final String providerPackage;

    public WidgetState(int appWidgetId, long userHint, long version, String state, String reason,
            String providerComponent, String packageName) {
        this.appWidgetId = appWidgetId;
        this.widgetId = appWidgetId;
        this.userHint = userHint;
        this.version = version;
        this.lastKnownVersion = version;
        this.state = state;
        this.status = state;
        this.type = state;
        this.reason = reason;
        this.restoreReason = reason;
        this.fallbackReason = state;
        this.providerComponent = providerComponent;
        this.packageName = packageName;
        this.providerPackage = packageName;
    }
}
