package unnamed;

/**
 * Runs a window change on the main thread: kind 0 removes, 1 and 5 add (5 is an add held back
 * until a clear-all has finished), 2 shows, 3 hides and 4 updates the window.
 */
public final class WindowChangeTask implements Runnable {
    public final LocalWindowManager manager;
    public final WindowContainerChange change;
    public final int kind;

    public WindowChangeTask(LocalWindowManager manager, WindowContainerChange change, int kind) {
        this.manager = manager;
        this.change = change;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                manager.removeWindow(change);
                return;
            case 2:
                manager.showWindow(change);
                return;
            case 3:
                manager.hideWindow(change);
                return;
            case 4:
                manager.updateWindow(change);
                return;
            default:
                manager.addWindow(change);
        }
    }
}
