package unnamed;

/**
 * Kind 2 refreshes the loader of a DataHolder built around a LoaderHandle; any other kind runs the
 * Runnable it holds.
 */
public final class RefreshAction implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((LoaderHandle) ((DataHolder) target).delegate).target.refresh();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
