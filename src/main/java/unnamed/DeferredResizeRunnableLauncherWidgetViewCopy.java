// DeferredResizeRunnable's LauncherWidgetView role, moved out of it: the view field, the (LauncherWidgetView, ...) constructor, the GridCellView constructor's `this.view = null;` and run()'s LauncherWidgetView.animateResize tail. LauncherWidgetView is another version's widget host view that nothing in this version builds (left out whole; the live twin is GridCellView); that constructor is called only by LauncherWidgetView:397 (`grep -rn "new DeferredResizeRunnable" src --include=*.java --include=*.kt`: GridCellView:904 passes the GridCellView form), so it stays out of the build (left-out.txt).
package unnamed;

final class DeferredResizeRunnableLauncherWidgetViewCopy {
    public final LauncherWidgetView view;
    public DeferredResizeRunnable(LauncherWidgetView view, int targetWidth, int targetHeight, AppController placement,
            boolean animate, ViewAttachRunnable callback) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.placement = placement;
        this.animate = animate;
        this.callback = callback;
        this.cellView = null;
        this.cellAction = null;
    }

        this.view = null;
        LauncherWidgetView.animateResize(this.view, this.targetWidth, this.targetHeight, this.placement,
                this.animate, this.callback);
}
