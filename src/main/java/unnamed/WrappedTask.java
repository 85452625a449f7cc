package unnamed;

/** ClassicHomeView.updateDockItem's main-thread step: takes the dock item at wid off (removeDockItemAt), then runs the caller's removeItem task. */
public final class WrappedTask implements Runnable {
    public final ClassicHomeView homeView;
    public final int wid;
    public final boolean delete;
    public final Runnable removeItem;

    public WrappedTask(ClassicHomeView homeView, int wid, boolean delete, Runnable removeItem) {
        this.homeView = homeView;
        this.wid = wid;
        this.delete = delete;
        this.removeItem = removeItem;
    }

    @Override
    public final void run() {
        homeView.removeDockItemAt(wid, delete);
        if (removeItem != null) {
            removeItem.run();
        }
    }
}
