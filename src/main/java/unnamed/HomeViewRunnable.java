package unnamed;

/**
 * A step of the home container's start, by kind: 0 the app registry is loaded (the database is
 * ready), 3 and 4 the lazy load (after the main-thread hop, and 350 ms after loading finished),
 * 5 the database repair, 6 the first layout (before the first draw), 7 the database state check
 * once the container is registered.
 */
public final class HomeViewRunnable implements Runnable {
    public final HomeContainerView view;
    public final int kind;

    public HomeViewRunnable(HomeContainerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                view.onDatabaseReady();
                return;
            case 3:
            case 4:
                view.lazyLoad();
                return;
            case 5:
                view.startDbRepair();
                return;
            case 6:
                view.onPostLayout();
                return;
            case 7:
                view.checkDatabaseState();
                return;
            default:
                return;
        }
    }
}
