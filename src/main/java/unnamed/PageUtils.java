package unnamed;

import android.view.View;

import java.util.Stack;

/** The drop cell of a drag hovering a page (DeferredTask 9, the drag controller's hover update). */
public final class PageUtils {
    private PageUtils() {
    }

    /**
     * The cell of page's grid under the window point (x, y), the coordinates the touch target was
     * found with. The direction is the part of the cell the point is in, as GridDragManager and
     * DropHandler read it: 5 the left quarter (before the item), 17 the right quarter (after it),
     * 0 the middle (onto it).
     */
    public static ProximityTarget computeTransition(ItemModel page, float x, float y, Stack stack) {
        DragInfo info = new DragInfo(x, y, 0, stack);
        GridLayoutInterface grid = page.getGridLayout();
        View view = page.getView();
        if (grid == null || view == null) {
            return new ProximityTarget(info);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int columns = Math.max(1, grid.getGridCol());
        int rows = Math.max(1, grid.getGridRow());
        float rowPos = (y - location[1] - grid.getPaddingY() - grid.getRowOffset()) / Math.max(1, grid.getRowCellSize());
        int row = ClampUtils.clamp((int) Math.floor(rowPos), 0, rows - 1);
        float colPos = (x - location[0] - grid.getPaddingX() - grid.getColumnOffset() - grid.getColumnAlignOffset(row))
                / Math.max(1, grid.getColumnCellSize());
        int column = ClampUtils.clamp((int) Math.floor(colPos), 0, columns - 1);
        float within = colPos - column;
        int direction = within < 0.25f ? 5 : within > 0.75f ? 17 : 0;
        ProximityTarget target = new ProximityTarget(column, row, direction, new GridLayoutDesc(false, columns, rows, 0));
        target.info = info;
        return target;
    }
}
