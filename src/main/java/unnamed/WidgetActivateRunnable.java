package unnamed;

/**
 * Activates a widget cell once it can be: posted to the cell, it activates it on its next frame;
 * posted with the manager, it runs the manager's activation again (now or after the next layout).
 */
public final class WidgetActivateRunnable implements Runnable {
    public final LauncherWidgetManager manager;
    public final GridCellView cell;

    public WidgetActivateRunnable(GridCellView cell) {
        this(null, cell);
    }

    public WidgetActivateRunnable(LauncherWidgetManager manager, GridCellView cell) {
        this.manager = manager;
        this.cell = cell;
    }

    @Override
    public final void run() {
        if (manager == null) {
            cell.refreshItem();
        } else {
            LauncherWidgetManager.runWhenMeasured(cell);
        }
    }
}
