/*
 * Reacts to layout changes on behalf of a RecyclerHeaderController, doing one of two jobs chosen
 * by mode. Mode 0 keeps the controller's adapter observer registered on whatever adapter the
 * RecyclerView has now, then runs the controller's dismiss action. Any other mode recomputes the
 * static inset. Both jobs do nothing once the controller is disposed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class LayoutChangeSyncListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final RecyclerHeaderController owner;

    public LayoutChangeSyncListener(RecyclerHeaderController recyclerHeaderController, int i) {
        this.mode = i;
        this.owner = recyclerHeaderController;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = this.mode;
        RecyclerHeaderController recyclerHeaderController = this.owner;
        switch (i) {
            case 0:
                if (!recyclerHeaderController.disposed) {
                    AdapterObserver adapterObserver = recyclerHeaderController.adapterObserver;
                    RecyclerView.Adapter currentAdapter = recyclerHeaderController.recyclerView.getAdapter();
                    RecyclerView.Adapter recyclerAdapter = recyclerHeaderController.adapter;
                    // Move the observer over when the RecyclerView's adapter has changed.
                    if (recyclerAdapter != currentAdapter) {
                        if (recyclerAdapter != null) {
                            recyclerAdapter.unregisterAdapterDataObserver(adapterObserver);
                            recyclerHeaderController.adapter = null;
                        }
                        // The offset goes back to 0 on every adapter change, including a change to
                        // or from null. This happens after the old adapter has been unregistered
                        // and before the new one is registered.
                        recyclerHeaderController.collapseOffset = 0;
                        recyclerHeaderController.adapter = currentAdapter;
                        if (currentAdapter != null) {
                            currentAdapter.registerAdapterDataObserver(adapterObserver);
                        }
                    }
                    // The dismiss action runs on every mode-0 layout change while it is set,
                    // whether or not the adapter changed.
                    if (!recyclerHeaderController.disposed) {
                        Runnable runnable = recyclerHeaderController.onDismissAction;
                        if (runnable != null) {
                            runnable.run();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!recyclerHeaderController.disposed) {
                    recyclerHeaderController.updateStaticInset();
                    return;
                }
                return;
        }
    }
}
