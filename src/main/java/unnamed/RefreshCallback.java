package unnamed;

/**
 * Runs when the posted notifications change. kind 1 recounts the badge of an IconGridView (or of
 * its twin TileGridView) on the main thread. Subclasses (NotificationRefreshCallback) do their own refresh.
 */
public class RefreshCallback implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && target instanceof TileGridView) {
            TileGridView grid = (TileGridView) target;
            ThreadUtils.runOnMain(() -> TileGridView.measureCache(grid));
            return;
        }
        if (kind == 1) {
            IconGridView view = (IconGridView) target;
            ThreadUtils.runOnMain(() -> IconGridView.refreshBadgeCount(view));
        }
    }
}
