/*
 * One-shot pre-draw listener that carries out a pending widget resize. It holds the target size,
 * scale type, animate flag and callback until the next draw, then removes itself and calls
 * animateResize with those values.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ViewSizeListener implements ViewTreeObserver.OnPreDrawListener {

    public final LauncherWidgetView view;
    public final int targetWidth;
    public final int targetHeight;
    public final AppController scaleType;
    public final boolean animate;
    public final Runnable callback;

    public ViewSizeListener(LauncherWidgetView widget, int targetWidth, int targetHeight, AppController type, boolean animate, Runnable call) {
        this.view = widget;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scaleType = type;
        this.animate = animate;
        this.callback = call;
    }

    @Override
    public final boolean onPreDraw() {
        LauncherWidgetView view = this.view;
        ViewTreeObserver observer = view.getViewTreeObserver();
        // A dead observer is skipped, since removing a listener from it throws
        // IllegalStateException.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        LauncherWidgetView.animateResize(this.view, this.targetWidth, this.targetHeight, this.scaleType, this.animate, this.callback);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
