package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A request to place an app widget, built from either builder: the provider (or an existing item
 * entity), its span and minimum span, the target screen, cell and container, where the request
 * came from, how the size is meant ("exact" for a span that must be kept) and whom to tell when
 * it is done.
 */
public final class WidgetRequest {
    public final AppWidgetProviderInfo providerInfo;
    public final LauncherItemEntity itemEntity;
    public final int spanX;
    public final int spanY;
    public final int minSpanX;
    public final int minSpanY;
    public final int screen;
    public final int cellX;
    public final int cellY;
    public final long container;
    public final String source;
    public final String sizeMode;
    public final Object callback;

    public WidgetRequest(WidgetRequestBuilder builder) {
        this.providerInfo = builder.providerInfo;
        this.itemEntity = null;
        this.spanX = builder.spanX;
        this.spanY = builder.spanY;
        this.minSpanX = 0;
        this.minSpanY = 0;
        this.screen = -1;
        this.cellX = -1;
        this.cellY = -1;
        this.container = -1;
        this.source = builder.source;
        this.sizeMode = builder.sizeMode;
        this.callback = builder.callback;
    }

    public WidgetRequest(WidgetShortcutBuilder builder) {
        this.providerInfo = builder.providerInfo;
        this.itemEntity = builder.itemEntity;
        this.spanX = builder.spanX;
        this.spanY = builder.spanY;
        this.minSpanX = builder.minSpanX;
        this.minSpanY = builder.minSpanY;
        this.screen = builder.screen;
        this.cellX = builder.cellX;
        this.cellY = builder.cellY;
        this.container = builder.container;
        this.source = builder.source;
        this.sizeMode = builder.resizeMode;
        this.callback = builder.onComplete;
    }

    public static WidgetRequestBuilder builder(AppWidgetProviderInfo providerInfo) {
        return new WidgetRequestBuilder(providerInfo);
    }
}
