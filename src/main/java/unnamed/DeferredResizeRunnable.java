package unnamed;

/**
 * Starts a widget view's resize animation from a post, for when its view tree observer is no
 * longer alive and the pre-draw listener (ViewSizeListener, or ResizePreDrawListener for a
 * GridCellView) cannot be used. Same arguments as that listener: target size, the placement,
 * whether to animate, and what runs at the end.
 */
public final class DeferredResizeRunnable implements Runnable {
    public final int targetWidth;
    public final int targetHeight;
    public final AppController placement;
    public final boolean animate;
    public final Runnable callback;
    /** Set instead of view/callback when the resized view is a GridCellView. */
    public final GridCellView cellView;
    public final Runnable cellAction;
    public final LauncherWidgetView view;

    public DeferredResizeRunnable(LauncherWidgetView view, int targetWidth, int targetHeight, AppController placement,
            boolean animate, Runnable callback) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.placement = placement;
        this.animate = animate;
        this.callback = callback;
        this.cellView = null;
        this.cellAction = null;
    }

    public DeferredResizeRunnable(GridCellView view, int targetWidth, int targetHeight, AppController placement,
            boolean animate, Runnable action) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.placement = placement;
        this.animate = animate;
        this.callback = null;
        this.view = null;
        this.cellView = view;
        this.cellAction = action;
    }

    @Override
    public final void run() {
        if (this.cellView != null) {
            GridCellView.animateTo(this.cellView, this.targetWidth, this.targetHeight, this.placement,
                    this.animate, this.cellAction);
            return;
        }
        LauncherWidgetView.animateResize(this.view, this.targetWidth, this.targetHeight, this.placement,
                this.animate, this.callback);
    }
}
