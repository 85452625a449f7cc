package unnamed;

/**
 * A step of the category page's entry manager run on the main thread: 0 rebinds from the cache,
 * 2 handles the window being ready, 4 and 5 enter and leave the page, 6 reloads it, 14 starts
 * the load scheduleReload left pending.
 */
public final class EntryManagerAction implements Runnable {
    public final CloudCategoryEntryManager manager;
    public final int kind;

    public EntryManagerAction(CloudCategoryEntryManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudCategoryEntryManager m = this.manager;
        if (m.destroyed) {
            return;
        }
        switch (this.kind) {
            case 0:
                m.loadFromCache();
                return;
            case 2:
                m.onWindowReady();
                return;
            case 4:
                m.attached = true;
                m.scrollRestored = false;
                m.checkDismissed();
                if (m.windowReady) {
                    m.onWindowReady();
                } else {
                    m.showLoading();
                    m.maybeLoad();
                }
                return;
            case 5:
                if (m.gridView != null) {
                    m.savedScrollY = m.gridView.getScrollY();
                }
                m.attached = false;
                return;
            case 6:
                m.scheduleReload("refresh");
                return;
            case 14:
                m.maybeLoad();
                return;
            default:
                return;
        }
    }
}
