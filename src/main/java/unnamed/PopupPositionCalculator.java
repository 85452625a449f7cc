package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;

/**
 * A small geometry helper told apart by kind.
 * <ul>
 * <li>kind 7: the area a popup is placed in (width, height) and, once known, its top-left
 * position on screen (ViewUtils.toViewLocation, AppDrawerPopupMenu).</li>
 * <li>kind 4: a rows x columns cell occupancy grid (occupancy is a boolean[rows][columns]) with
 * canPlace / place for a cell rectangle (CommonUtils3's drop re-layout).</li>
 * <li>kind 8: a velocity tracker for a drag (built with a Context, whose maximum fling velocity
 * caps computeVelocity). The platform tracker is obtained lazily and given back on recycle.</li>
 * <li>the cell visitor built with (startRow, scores, startColumn): scores every grid cell by its
 * distance from the start cell, so that nearer slots are tried first (ThemeUtils2).</li>
 * </ul>
 */
public final class PopupPositionCalculator implements CellVisitor {
    public static final int KIND_OCCUPANCY = 4;
    public static final int KIND_POPUP = 7;
    public static final int KIND_VELOCITY = 8;
    public static final int KIND_SLOT_SCORES = 9;

    public final int kind;

    // kind 7
    public int width;
    public int height;
    public Point position;

    // kind 4
    public int rows;
    public int columns;
    public Object occupancy;

    // kind 8
    public VelocityTracker velocityTracker;
    public float maxVelocity = Float.MAX_VALUE;

    // slot scores
    public int startRow;
    public int startColumn;
    public Map scores;

    /** kind 7: (width, height); kind 4: (rows, columns). */
    public PopupPositionCalculator(int first, int second, int kind) {
        this.kind = kind;
        if (kind == KIND_OCCUPANCY) {
            this.rows = Math.max(0, first);
            this.columns = Math.max(0, second);
            this.occupancy = new boolean[this.rows][this.columns];
        } else {
            this.width = first;
            this.height = second;
        }
    }

    /** kind 8: a velocity tracker capped at the context's maximum fling velocity. */
    public PopupPositionCalculator(Context context, int kind) {
        this.kind = kind;
        if (context != null) {
            this.maxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        }
    }

    /** The cell visitor that fills scores with each cell's distance from the start cell. */
    public PopupPositionCalculator(int startRow, Map scores, int startColumn) {
        this.kind = KIND_SLOT_SCORES;
        this.startRow = startRow;
        this.scores = scores;
        this.startColumn = startColumn;
    }

    // ---- cell visitor ----

    @Override
    public void visit(DraggableItem item, int column, int row) {
        if (this.scores == null) {
            return;
        }
        double dx = column - this.startColumn;
        double dy = row - this.startRow;
        this.scores.put(new IntPair(column, row), Double.valueOf(Math.hypot(dx, dy)));
    }

    // ---- kind 4 ----

    /** Whether every cell of the rectangle lies inside the grid and is still free. */
    public boolean canPlace(CropArea bounds) {
        boolean[][] cells = (boolean[][]) this.occupancy;
        if (bounds.left < 0 || bounds.top < 0 || bounds.right > this.columns || bounds.bottom > this.rows) {
            return false;
        }
        for (int row = bounds.top; row < bounds.bottom; row++) {
            for (int column = bounds.left; column < bounds.right; column++) {
                if (cells[row][column]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Marks the rectangle's cells (clipped to the grid) as taken. */
    public void place(CropArea bounds) {
        boolean[][] cells = (boolean[][]) this.occupancy;
        int top = Math.max(0, bounds.top);
        int left = Math.max(0, bounds.left);
        int bottom = Math.min(this.rows, bounds.bottom);
        int right = Math.min(this.columns, bounds.right);
        for (int row = top; row < bottom; row++) {
            for (int column = left; column < right; column++) {
                cells[row][column] = true;
            }
        }
    }

    // ---- kind 8 ----

    public void addMovement(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
    }

    /** Computes the velocity in pixels per second, capped at the maximum fling velocity. */
    public void computeVelocity() {
        if (this.velocityTracker != null) {
            this.velocityTracker.computeCurrentVelocity(1000, this.maxVelocity);
        }
    }

    /** The x velocity of the pointer (any negative id: the primary pointer); 0 with no tracker. */
    public float getXVelocity(int pointerId) {
        VelocityTracker tracker = this.velocityTracker;
        if (tracker == null) {
            return 0.0f;
        }
        return pointerId < 0 ? tracker.getXVelocity() : tracker.getXVelocity(pointerId);
    }

    /** The y velocity of the pointer (any negative id: the primary pointer); 0 with no tracker. */
    public float getYVelocity(int pointerId) {
        VelocityTracker tracker = this.velocityTracker;
        if (tracker == null) {
            return 0.0f;
        }
        return pointerId < 0 ? tracker.getYVelocity() : tracker.getYVelocity(pointerId);
    }

    /** Drops the movements so far, obtaining a tracker when there is none. */
    public void reset() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        } else {
            this.velocityTracker.clear();
        }
    }

    public void clearTracker() {
        reset();
    }

    /** Gives the platform tracker back; the next movement obtains a new one. */
    public void recycle() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    public void recycleTracker() {
        recycle();
    }
}
