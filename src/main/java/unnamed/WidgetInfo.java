package unnamed;

import android.content.ComponentName;

/**
 * What is known about the provider of a home-screen widget: the provider component (flattened),
 * its label, the serial of the user it belongs to, its resize mode and whether it declares a
 * configure activity. When resolved for a placed widget it also carries the bound widget id, the
 * runtime state read from the item, and what a restore placeholder needs: why the widget waits
 * for restore (with a fallback reason) and the provider's version when it was last bound.
 */
public final class WidgetInfo {
    /** The provider component, flattened; "" when unknown. */
    public String providerName;
    /** The same component as providerName; read by the restore placeholder code. */
    public String providerComponent;
    public String providerPackage;
    public String providerLabel;
    public long userSerial;
    /** User serial hint for a restore; only used when positive. */
    public long userHint;
    public int resizeMode;
    public boolean configurable;
    /** The bound widget id; 0 or below when the widget is not bound. */
    public int appWidgetId;
    /** The item's runtime state, such as "live" or "restore_pending"; "" when unknown. */
    public String state = "";
    public String restoreReason = "";
    public String fallbackReason = "";
    public long lastKnownVersion;

    public WidgetInfo() {
        this.providerName = "";
        this.providerComponent = "";
        this.providerPackage = "";
        this.providerLabel = "";
    }

    /**
     * Built from an AppWidgetProviderInfo: flattened provider, label ("" for none), user serial,
     * resize mode and whether it has a configure activity.
     */
    public WidgetInfo(String provider, String label, long userSerial, int resizeMode, boolean configurable) {
        this.providerName = provider == null ? "" : provider;
        this.providerComponent = this.providerName;
        ComponentName component = ComponentName.unflattenFromString(this.providerName);
        this.providerPackage = component == null ? "" : component.getPackageName();
        this.providerLabel = label == null ? "" : label;
        this.userSerial = userSerial;
        this.userHint = userSerial;
        this.resizeMode = resizeMode;
        this.configurable = configurable;
    }

    /** Alias of providerLabel. */
    public String getLabel() {
        return providerLabel;
    }

    @Override
    public String toString() {
        return "WidgetInfo(provider=" + providerName + ", label=" + providerLabel + ", userSerial="
                + userSerial + ", resizeMode=" + resizeMode + ", configurable=" + configurable
                + ", appWidgetId=" + appWidgetId + ", state=" + state + ")";
    }
}
