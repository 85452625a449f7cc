package unnamed;

/**
 * Runs when the private space changes state. Kind 1 refreshes the drawer's search the way a resume
 * does, so private apps appear or disappear from the list at once.
 */
public final class ProxyCallback2 implements Runnable {
    public final Object target;
    public final int kind;

    public ProxyCallback2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SearchController.refresh((SearchController) target);
                return;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
