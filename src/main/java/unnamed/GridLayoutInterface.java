package unnamed;

import android.graphics.Rect;

/**
 * A laid-out cell grid: its size in cells, its paddings, the cell sizes and offsets of both axes
 * and where a cell's centre falls (columns shifted per row when partial rows are aligned).
 */
public interface GridLayoutInterface extends GridLayoutSpec {
    int getGridCol();

    int getGridRow();

    int getGridExtendType();

    Rect getPaddings();

    int getPartialRowAlign();

    boolean isPartialRowEnabled();

    int getColumnOffset();

    int getColumnRemainder();

    int getColumnCellSize();

    int getRowOffset();

    int getRowCellSize();

    int getColumnAlignOffset(int row);

    int getRowCenter(int row, float scale);

    int getColumnCenter(int column, float scale, int row);

    /** Width of one cell, the column axis's cell size. */
    default int getCellWidth() {
        return getColumnCellSize();
    }

    /** Height of one cell, the row axis's cell size. */
    default int getCellHeight() {
        return getRowCellSize();
    }

    default int getPaddingX() {
        return getPaddings().left;
    }

    default int getPaddingY() {
        return getPaddings().top;
    }
}
