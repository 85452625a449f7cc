package unnamed;

/**
 * A private space profile callback for one drawer. kind says which: 0 the drawer's profile
 * listener, 1 ready after an unlock, 2 locked after a lock request, 3 ready after a create or
 * unlock, 4 available again, 5 unavailable again. Each is run on the main thread and refreshes
 * the drawer through SwitchRunnable2 (kinds 23 to 28), which also scrolls where an unlock asked
 * for it.
 */
public final class PrivateSpaceTask implements Runnable {
    public final PrivateSpaceDrawer drawer;
    public final int kind;

    public PrivateSpaceTask(PrivateSpaceDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new SwitchRunnable2(23 + kind, this).run();
    }
}
