package unnamed;

/**
 * Runs when the private space changes state. Kind 0 refreshes the search panel the way a resume
 * does, so private apps appear or disappear from the list at once; kind 1 does the same for the
 * drawer's search.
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
            case 0:
                SearchPanelController.refreshOnResume((SearchPanelController) target);
                return;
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
