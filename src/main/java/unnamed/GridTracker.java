package unnamed;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * A small (store, width, height) holder that callers use in several ways, picked by the
 * constructor they call:
 * <ul>
 * <li>(rows, columns, 4): a cell occupancy grid (cells[row][column], rowCount, columnCount,
 * isAreaFree/markArea).</li>
 * <li>(width, height, other kind): a plain size.</li>
 * <li>(array, offset, length): a view of a byte array (store, width = offset, height =
 * length).</li>
 * <li>(context, kind): a fling velocity tracker: store holds the VelocityTracker while a gesture
 * runs, width is the minimum and height the maximum fling velocity.</li>
 * <li>(kind): an empty holder the caller fills (a view and its laid-out top and left).</li>
 * </ul>
 */
public final class GridTracker {
    public final int kind;
    public Object store;
    public int width;
    public int height;
    public int rowCount;
    public int columnCount;
    public Object cells;

    public GridTracker(int kind) {
        this.kind = kind;
    }

    public GridTracker(int first, int second, int kind) {
        this.kind = kind;
        if (kind == 4) {
            this.rowCount = first;
            this.columnCount = second;
            this.cells = new boolean[Math.max(0, first)][Math.max(0, second)];
        } else {
            this.width = first;
            this.height = second;
        }
    }

    public GridTracker(byte[] array, int offset, int length) {
        this.kind = 0;
        this.store = array;
        this.width = offset;
        this.height = length;
    }

    public GridTracker(Context context, int kind) {
        this.kind = kind;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.width = configuration.getScaledMinimumFlingVelocity();
        this.height = configuration.getScaledMaximumFlingVelocity();
    }

    // Occupancy grid.

    /** True when every cell of the area lies in the grid and is free. */
    public boolean isAreaFree(CropArea area) {
        if (area.left < 0 || area.top < 0 || area.right > columnCount || area.bottom > rowCount) {
            return false;
        }
        boolean[][] grid = (boolean[][]) cells;
        for (int row = area.top; row < area.bottom; row++) {
            for (int column = area.left; column < area.right; column++) {
                if (grid[row][column]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Marks the area's cells inside the grid as taken. */
    public void markArea(CropArea area) {
        boolean[][] grid = (boolean[][]) cells;
        for (int row = Math.max(0, area.top); row < Math.min(area.bottom, rowCount); row++) {
            for (int column = Math.max(0, area.left); column < Math.min(area.right, columnCount); column++) {
                grid[row][column] = true;
            }
        }
    }

    // Velocity tracker.

    /** Forgets the movements of the gesture so far, keeping the tracker. */
    public void clearTracking() {
        if (store != null) {
            ((VelocityTracker) store).clear();
        }
    }

    public void releaseTracker() {
        if (store != null) {
            ((VelocityTracker) store).recycle();
            store = null;
        }
    }

    /** The last computed y velocity of the pointer (any pointer for -1), 0 with no tracker. */
    public float getYVelocity(int pointerId) {
        if (store == null) {
            return 0.0f;
        }
        VelocityTracker tracker = (VelocityTracker) store;
        return pointerId == -1 ? tracker.getYVelocity() : tracker.getYVelocity(pointerId);
    }

    /** As getYVelocity, with a speed under the minimum fling velocity counted as 0. */
    public float getFilteredYVelocity(int pointerId) {
        float velocity = getYVelocity(pointerId);
        return Math.abs(velocity) < width ? 0.0f : velocity;
    }
}
