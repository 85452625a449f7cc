package unnamed;

import android.graphics.Rect;

/** A page's grid: its size in cells, its cell size, extend type and paddings. */
public interface GridLayoutSpec {
    int getGridCol();

    int getGridRow();

    int getGridExtendType();

    Rect getPaddings();

    int getCellWidth();

    int getCellHeight();

    /** The x offset of a column: whole cells plus the spacing between them. */
    default int cellOffsetX(int column, float spacing) {
        return Math.round(column * (getCellWidth() + spacing));
    }

    /** The y offset of a row: whole cells plus the spacing between them. */
    default int cellOffsetY(int row, float spacing) {
        return Math.round(row * (getCellHeight() + spacing));
    }

    /** Pixels between the padded edge and the first column; none unless the grid centres itself. */
    default int getLeftInset() {
        return 0;
    }

    /** Pixels between the padded edge and the first row. */
    default int getTopInset() {
        return 0;
    }

    /** A grid that extends past its page (any extend type but 0) scrolls. */
    default boolean isScrollable() {
        return getGridExtendType() != 0;
    }
}
