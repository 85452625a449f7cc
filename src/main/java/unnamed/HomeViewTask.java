package unnamed;

/** A classic home view's rebuild step: kind 1 (queued off the main thread after TaskRunnable8 6's rebuild) hands the refresh check (TaskRunnable8 10) back to the view's thread. */
public final class HomeViewTask implements Runnable {
    public final ClassicHomeView homeView;
    public final int kind;

    public HomeViewTask(ClassicHomeView homeView, int kind) {
        this.homeView = homeView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        homeView.post(new TaskRunnable8(10, this));
    }
}
