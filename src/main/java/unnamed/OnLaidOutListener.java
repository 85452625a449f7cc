/*
 * Runs an action once, the first time a view is not GONE and has a positive height, by checking on
 * pre-draw callbacks. While attached, it listens on the view's current ViewTreeObserver. When the
 * check passes, it removes both listeners, runs the action and returns keepDrawing, so false
 * cancels that frame. Detaching removes only the pre-draw listener; the attach listener stays
 * until the action runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnLaidOutListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final Runnable action;
    public final boolean keepDrawing;
    public ViewTreeObserver observer;
    public final View view;

    public OnLaidOutListener(View view, boolean keepDrawing, Runnable action) {
        this.view = view;
        this.keepDrawing = keepDrawing;
        this.action = action;
    }

    public final void removeObserver() {
        ViewTreeObserver viewTreeObserver = this.observer;
        if (viewTreeObserver != null) {
            // An observer that is no longer alive throws if asked to remove a listener, so the
            // view's current observer is used instead.
            if (viewTreeObserver.isAlive()) {
                this.observer.removeOnPreDrawListener(this);
            } else {
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            this.observer = null;
        }
    }

    @Override
    public final boolean onPreDraw() {
        View view2 = this.view;
        if (view2.getVisibility() == View.GONE || view2.getHeight() <= 0) {
            // Returning true lets this frame draw while the listener keeps waiting for a later
            // pass.
            return true;
        }
        removeObserver();
        view2.removeOnAttachStateChangeListener(this);
        this.action.run();
        return this.keepDrawing;
    }

    @Override
    public final void onViewAttachedToWindow(View attachedView) {
        // Drops any earlier observer first, so the listener is never registered twice.
        removeObserver();
        ViewTreeObserver observer2 = this.view.getViewTreeObserver();
        this.observer = observer2;
        observer2.addOnPreDrawListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View detachedView) {
        removeObserver();
    }
}
