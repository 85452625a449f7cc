package unnamed;

/**
 * Runs a LocalWindowManager call on the main thread; kind 0 is a back press.
 */
public final class WindowManagerTask implements Runnable {
    public final LocalWindowManager manager;
    public final int kind;

    public WindowManagerTask(LocalWindowManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                manager.dispatchBackPressed();
        }
    }
}
