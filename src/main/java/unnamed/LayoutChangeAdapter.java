package unnamed;

import android.view.View;

/**
 * Layout listener of a kind-14 ContainerHolder (kind 5): attached to the nest container and to
 * its current first child. A layout pass moves the listener to a new first child if the children
 * changed, then runs the held DismissCallback.
 */
public final class LayoutChangeAdapter implements View.OnLayoutChangeListener {
    public final int kind;
    public final ContainerHolder holder;

    public LayoutChangeAdapter(int kind, ContainerHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ContainerHolder holder = this.holder;
        holder.refreshLayoutListener();
        Runnable callback = (Runnable) holder.quaternary;
        if (callback != null) {
            callback.run();
        }
    }
}
