package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps the tree observer a global layout listener was added to, so the listener can be removed
 * again when the view detaches.
 */
public final class ScrollLayoutHolder {
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener listener;

    public ScrollLayoutHolder(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.observer = observer;
        this.listener = listener;
        observer.addOnGlobalLayoutListener(listener);
    }
}
