package unnamed;

import android.animation.Animator;

/**
 * A cell of the drag grid (row, column), and the animation that runs in it while a card is
 * dragged over it: the owner's lifecycle pauses it (pause, onDestroyView) or stops it for good
 * (stop, on destroy or detach).
 */
public final class DragCell {
    public final int row;
    public final int column;
    public Animator animator;
    public boolean stopped;

    public DragCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getRow() {
        return row;
    }

    public final int getColumn() {
        return column;
    }

    public static void pause(DragCell cell) {
        if (cell != null && cell.animator != null && cell.animator.isStarted()) {
            cell.animator.pause();
        }
    }

    public static void stop(DragCell cell) {
        if (cell == null) {
            return;
        }
        cell.stopped = true;
        if (cell.animator != null) {
            cell.animator.cancel();
            cell.animator = null;
        }
    }
}
