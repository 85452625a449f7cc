package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/** A widget provider's spans on a page grid, from its pixel sizes and the page's cell size. */
public final class WidgetSizing {

    private WidgetSizing() {
    }

    /**
     * The span covers minWidth x minHeight; the minimum span covers minResizeWidth x
     * minResizeHeight (the span itself when the provider sets none). Both stay within cols x rows
     * and at least 1. context may be null: the provider info already holds pixels.
     */
    public static WidgetSizeSpec compute(Context context, AppWidgetProviderInfo info, int cellWidth, int cellHeight, int cols, int rows) {
        int spanX = cellsFor(info.minWidth, cellWidth, cols);
        int spanY = cellsFor(info.minHeight, cellHeight, rows);
        int minSpanX = info.minResizeWidth > 0 ? Math.min(spanX, cellsFor(info.minResizeWidth, cellWidth, cols)) : spanX;
        int minSpanY = info.minResizeHeight > 0 ? Math.min(spanY, cellsFor(info.minResizeHeight, cellHeight, rows)) : spanY;
        return new WidgetSizeSpec(spanX, spanY, minSpanX, minSpanY, info.resizeMode);
    }

    private static int cellsFor(int px, int cell, int max) {
        int cells = (px + Math.max(1, cell) - 1) / Math.max(1, cell);
        return Math.max(1, Math.min(cells, Math.max(1, max)));
    }
}
