/*
 * Deferred action on a grid cell. The two-argument constructor sets kind 1, so run calls
 * LauncherWidgetManager.runWhenMeasured on the target. The one-argument constructor sets kind 0,
 * so run refreshes the target's item.
 */
package unnamed;

public final class GridCellRunnable implements Runnable {
    public final GridCellView target;
    public final int kind;

    public GridCellRunnable(final LauncherWidgetManager manager, final GridCellView target) {
        this.kind = 1;
        this.target = target;
    }

    public GridCellRunnable(GridCellView target) {
        kind = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                LauncherWidgetManager.runWhenMeasured(target);
                return;
            }
            default:
                target.refreshItem();
        }
    }
}
