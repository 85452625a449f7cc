/*
 * On every draw pass of the observed view tree, posts a DeferredTask to the main-thread handler
 * rather than doing the work inside the draw callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
    public final ConnectivityMonitor owner;
    public final View view;

    public ViewDrawListener(ConnectivityMonitor owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        MainThread.mainHandler.post(new DeferredTask(21, this, this));
    }
}
