/*
 * Runs an action once, just before the view's next draw, then unregisters itself from both the
 * tree observer and the view's attach-state listeners. The install method registers both
 * listeners, and if the view is detached from its window first, the listeners are removed and the
 * action never runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that runs its action once and then removes itself.
 * It also removes itself when the view is detached from its window.
 */
public final class OneShotPreDraw implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public final View view;
    /**
     * Replaced on reattach so that removal targets the observer the view currently has.
     */
    public ViewTreeObserver observer;

    public OneShotPreDraw(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static OneShotPreDraw install(View view, Runnable runnable) {
        if (view == null) {
            ErrorReporter5.report("view == null");
            return null;
        }

        OneShotPreDraw onScrollHandler = new OneShotPreDraw(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(onScrollHandler);
        view.addOnAttachStateChangeListener(onScrollHandler);
        return onScrollHandler;
    }

    public final void removeListeners() {
        // A dead observer throws on removal, so the view's current observer is asked instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        action.run();
        // Returning true lets the current draw pass go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
    }
}
