package unnamed;

import android.view.ViewGroup;

/**
 * Tasks of the edit-icon container (owner is its ContainerFragment). Kind 1 runs a moment after
 * the last dialog left the container and, if it is still empty, finishes the pending window; kind
 * 0 and 2 finish it at once. The widget-drop form (kind 3) only carries dropTarget, container and
 * items, which SwitchTaskRunnable hands to DropTarget.normalizeContainers.
 */
public final class ContainerTask implements Runnable {
    public final int kind;
    public final Object owner;
    public Object dropTarget;
    public Object container;
    public Object items;

    public ContainerTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public ContainerTask(Object dropTarget, Object container, Object items) {
        this.kind = 3;
        this.owner = dropTarget;
        this.dropTarget = dropTarget;
        this.container = container;
        this.items = items;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1: {
                ContainerFragment fragment = (ContainerFragment) this.owner;
                ViewGroup view = fragment.container;
                // New content came in meanwhile: the window stays.
                if (view != null && view.getChildCount() > 0) {
                    return;
                }
                ContainerFragment.finishPending(fragment);
                return;
            }
            case 3:
                // The widget-drop form is only data: SwitchTaskRunnable reads it.
                return;
            default:
                ContainerFragment.finishPending((ContainerFragment) this.owner);
        }
    }
}
