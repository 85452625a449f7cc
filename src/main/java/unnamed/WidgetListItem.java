package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One entry of the flattened widget catalog: kind 1 an app widget, 2 an activity (shortcut), 3 a
 * built-in widget; with the owning app's name, its search text and its last update time.
 */
public final class WidgetListItem {
    public final int kind;
    public final String label;
    public final String appName;
    public final String filterText;
    public final Drawable icon;
    public final long lastUpdateTime;

    public WidgetListItem(int kind, String label, String appName, String filterText, Drawable icon, long lastUpdateTime) {
        this.kind = kind;
        this.label = label;
        this.appName = appName;
        this.filterText = filterText;
        this.icon = icon;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String toString() {
        return appName + ": " + label;
    }
}
