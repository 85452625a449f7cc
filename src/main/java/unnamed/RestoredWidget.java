package unnamed;

/**
 * A widget of a backup row as the restore resolved it: provider, label and user, the newly bound
 * id (0 when none), the id it had, its resize mode, and why it waits when not bound.
 */
public final class RestoredWidget {
    public final String providerComponent;
    public final String providerPackage;
    public final String label;
    public final long userHint;
    public final int appWidgetId;
    public final int sourceWidgetId;
    public final int resizeMode;
    public final String reason;

    public RestoredWidget(String providerComponent, String providerPackage, String label, long userHint,
                          int appWidgetId, int sourceWidgetId, int resizeMode, String reason) {
        this.providerComponent = providerComponent;
        this.providerPackage = providerPackage;
        this.label = label;
        this.userHint = userHint;
        this.appWidgetId = appWidgetId;
        this.sourceWidgetId = sourceWidgetId;
        this.resizeMode = resizeMode;
        this.reason = reason;
    }
}
