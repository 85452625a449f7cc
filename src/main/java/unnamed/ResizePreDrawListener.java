package unnamed;

import android.view.ViewTreeObserver;

/**
 * GridCellView's resize start on the next pre-draw, after the layout it requested: removes itself
 * and runs GridCellView.animateTo with the target size, the item, whether the host is scaled and
 * the end action. LauncherWidgetView's ViewSizeListener does the same for its views.
 */
public final class ResizePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final GridCellView view;
    public final int targetWidth;
    public final int targetHeight;
    public final AppController item;
    public final boolean hostScaled;
    public final Runnable action;

    public ResizePreDrawListener(GridCellView view, int targetWidth, int targetHeight, AppController item,
            boolean hostScaled, Runnable action) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.item = item;
        this.hostScaled = hostScaled;
        this.action = action;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        GridCellView.animateTo(view, targetWidth, targetHeight, item, hostScaled, action);
        return true;
    }
}
