package helper;

import android.graphics.Point;
import android.view.ViewGroup;

import com.lanravik.ui.container.scroll.container.GridContainer;

import grid.GridHost;
import meta.PageMeta;

/** Converts between an item's meta (row-major cell index, spans) and its grid layout params. */
public final class ItemMetaHelper {

    public static Point toCellPoint(PageMeta meta, GridHost host) {
        int columns = Math.max(1, host.getGridCol());
        return new Point(meta.index % columns, meta.index / columns);
    }

    /** Params that place the item at its cell, filling its spans. */
    public static GridContainer.GridLayoutParams toLayoutParams(PageMeta meta, GridHost host) {
        Point cell = toCellPoint(meta, host);
        return new GridContainer.GridLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                GridContainer.GridSpan.create(cell.x, meta.spanX, 1.0f), GridContainer.GridSpan.create(cell.y, meta.spanY, 1.0f));
    }

    /** Writes the params' cell and spans back into the meta. */
    public static void applyLayoutParams(GridContainer.GridLayoutParams params, PageMeta meta, GridHost host) {
        meta.index = host.getGridCol() * params.rowSpan.index + params.columnSpan.index;
        meta.spanX = params.columnSpan.span;
        meta.spanY = params.rowSpan.span;
    }
}
