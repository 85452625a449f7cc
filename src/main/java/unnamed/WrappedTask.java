package unnamed;

/** ClassicHomeView.updateDockItem's posted step: runs the caller's removeItem task for dock item wid on the main thread, as LauncherWidgetBase.updateDockItem does. */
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
        if (removeItem != null) {
            removeItem.run();
        }
    }
}
