package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** Collects where and why a widget is added before a WidgetPlacement is built from it. */
public final class WidgetPlacementBuilder {
    public final AppWidgetProviderInfo providerInfo;
    public String source;
    public String placement;

    public WidgetPlacementBuilder(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    public final WidgetPlacement build() {
        return new WidgetPlacement(this);
    }
}
