package unnamed;

/**
 * What the widget manager knows of a placed widget: its id, profile and metadata version, its
 * runtime state ("live", "pending", "error", "restore_failed", ...) with the reason, and its
 * provider. The state and the provider are also read under the names their readers use (status,
 * type; packageName, providerPackage; widgetId).
 */
public final class WidgetState {
    public final int appWidgetId;
    public final long userHint;
    public final long version;
    public final String state;
    public final String reason;
    public final String providerComponent;
    public final String packageName;

    public WidgetState(int appWidgetId, long userHint, long version, String state, String reason,
            String providerComponent, String packageName) {
        this.appWidgetId = appWidgetId;
        this.userHint = userHint;
        this.version = version;
        this.state = state;
        this.reason = reason;
        this.providerComponent = providerComponent;
        this.packageName = packageName;
    }
}
