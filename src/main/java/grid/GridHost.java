package grid;

import android.graphics.Rect;

/**
 * A view that lays items out on a grid (GridContainer and the pages under it), as item layout
 * helpers read it: the grid's rows and columns, each axis's cell size and start, the pixel offset of
 * a cell (with a child shrunk to a fraction of its cell centred in it), and the paddings.
 */
public interface GridHost {

    int getGridRow();

    int getGridCol();

    int getGridExtendType();

    int getRowSize();

    int getColumnSize();

    int getRowStart();

    int getColumnStart();

    /** The top of row y for a child that fills the given fraction of its cell. */
    int getRowOffset(float offset, int y);

    /** The left of column x for a child that fills the given fraction of its cell. */
    int getColumnOffset(float offset, int x);

    Rect getPaddings();
}
