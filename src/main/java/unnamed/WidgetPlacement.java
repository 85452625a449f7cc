package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** A widget to add: its provider, where the request came from and where it goes. */
public final class WidgetPlacement {
    public final AppWidgetProviderInfo providerInfo;
    public final String source;
    public final String placement;

    public WidgetPlacement(WidgetPlacementBuilder builder) {
        this.providerInfo = builder.providerInfo;
        this.source = builder.source;
        this.placement = builder.placement;
    }

    public static WidgetPlacementBuilder newBuilder(AppWidgetProviderInfo providerInfo) {
        return new WidgetPlacementBuilder(providerInfo);
    }
}
