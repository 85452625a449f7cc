package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action before the view's next frame is drawn; with autoRemove only once, otherwise
 * before every frame. Drawing always goes on.
 */
public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Runnable action;
    public final boolean autoRemove;

    public PreDrawRunner(View view, Runnable action, boolean autoRemove) {
        this.view = view;
        this.action = action;
        this.autoRemove = autoRemove;
    }

    @Override
    public final boolean onPreDraw() {
        if (autoRemove) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
        }
        action.run();
        return true;
    }
}
