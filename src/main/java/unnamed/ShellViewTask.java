package unnamed;

/**
 * Work a SearchShellView posts: kind 0 is told when a blurred wallpaper is ready, kind 1 is its
 * pending refresh. Either way the view is drawn again.
 */
public final class ShellViewTask implements Runnable {
    public final SearchShellView view;
    public final int kind;

    public ShellViewTask(SearchShellView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
