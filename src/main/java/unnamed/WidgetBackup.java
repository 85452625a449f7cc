package unnamed;

/**
 * A widget of a backup row as the restore resolved it. appWidgetId is the newly bound id, 0
 * when none was bound; reason then tells why ("configure_required", "permission_needed", or the
 * provider lookup's own reason), empty when bound.
 */
public final class WidgetBackup {
    public final Object providerComponent;
    public final Object providerPackage;
    public final Object label;
    public final long userHint;
    public final int appWidgetId;
    public final int sourceWidgetId;
    public final int resizeMode;
    public final String reason;

    public WidgetBackup(String providerComponent, String providerPackage, String label, long userHint,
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
