package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Watches a container's children. Kind 1 is the edit-icon container: once its last dialog is
 * removed, the container finishes a moment later unless new content comes in.
 */
public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;
    public final Object owner;

    public HierarchyListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (this.kind == 1) {
            ContainerFragment fragment = (ContainerFragment) this.owner;
            parent.removeCallbacks(fragment.delayedRemoveRunnable);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (this.kind == 1) {
            ContainerFragment fragment = (ContainerFragment) this.owner;
            if (((ViewGroup) parent).getChildCount() == 0) {
                fragment.attachedContent = null;
                parent.removeCallbacks(fragment.delayedRemoveRunnable);
                parent.postDelayed(fragment.delayedRemoveRunnable, 300L);
            }
        }
    }
}
