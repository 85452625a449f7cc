package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** Collects a widget to add to a container: provider, item, cell, span, limits and callbacks. */
public final class WidgetShortcutBuilder {
    public final int kind;
    public AppWidgetProviderInfo providerInfo;
    public LauncherItemEntity itemEntity;
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;
    public int minWidth;
    public int minHeight;
    public int screen;
    public int cellX;
    public int cellY;
    public long container;
    public String source;
    public String label;
    public String resizeMode;
    public Object listener;
    public Object onComplete;

    public WidgetShortcutBuilder() {
        this(0);
    }

    public WidgetShortcutBuilder(int kind) {
        this.kind = kind;
    }
}
