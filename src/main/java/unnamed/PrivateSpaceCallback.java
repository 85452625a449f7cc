package unnamed;

/**
 * Runs once the private space becomes available (kind 4) or unavailable (kind 5): the drawer is
 * refreshed on the main thread (DispatchTask8 13), and on unavailable also returns to its first
 * page (DispatchTask8 14).
 */
public final class PrivateSpaceCallback implements Runnable {
    public final PrivateSpaceDrawer drawer;
    public final int kind;

    public PrivateSpaceCallback(PrivateSpaceDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void run() {
        ThreadUtils.runOnMain(new DispatchTask8(kind == 5 ? 14 : 13, this));
    }
}
