// Kind 0 of ResizeEndListener (its LauncherWidgetView constructor and onAnimationEnd's default body), moved out of it: the resize end of LauncherWidgetView, another version's widget host view that nothing in this version builds (left out whole; the live twin is GridCellView); the constructor is called only by LauncherWidgetView:151 (`grep -rn "new ResizeEndListener(" src --include=*.java --include=*.kt`: LauncherWidgetView:151, WidgetStackView:1170 kind 3), so it stays out of the build (left-out.txt). The default keeps its `return;`.
package unnamed;

final class ResizeEndListenerKind0 {
    public ResizeEndListener(LauncherWidgetView view, int fromLeft, int fromTop, int fromWidth, int fromHeight,
            AppController controller, ViewAttachRunnable finish, boolean animate) {
        this.kind = 0;
        this.view = view;
        this.target = null;
        this.fromLeft = fromLeft;
        this.fromTop = fromTop;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.controller = controller;
        this.finish = finish;
        this.animate = animate;
    }

                LauncherWidgetView widget = (LauncherWidgetView) view;
                if (widget.sizeAnimator == animation) {
                    widget.sizeAnimator = null;
                }
                if (widget.cancellingAnimator) {
                    return;
                }
                controller.updateState();
                if (finish != null) {
                    finish.run();
                }
}
