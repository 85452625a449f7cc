/*
 * Routes a ViewGroup's child-added and child-removed events to one of two targets, chosen by kind.
 * For kind 0 the target is a CoordinatorLayout, and the events are forwarded to that layout's own
 * listener q. For any other kind the target is a ChildChangeHandler, and the events cancel or
 * reschedule tasks posted on its host view. The target is stored as Object and cast on each event,
 * so kind and target must match or a ClassCastException is thrown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 0 selects the CoordinatorLayout branch; every other value selects the ChildChangeHandler
     * branch.
     */
    public final int kind;
    public final Object target;

    public HierarchyChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onChildViewAdded(View parent, View child) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener2 = ((CoordinatorLayout) obj).q;
                if (onHierarchyChangeListener2 != null) {
                    onHierarchyChangeListener2.onChildViewAdded(parent, child);
                    return;
                }
                return;
            default:
                ChildChangeHandler handler = (ChildChangeHandler) obj;
                View view2 = handler.hostView;
                if (view2 != null) {
                    // Adding a child cancels both the delayed and the pending task on the host
                    // view, and neither is posted again here.
                    view2.removeCallbacks(handler.delayedTask);
                    handler.hostView.removeCallbacks(handler.pendingTask);
                    return;
                }
                return;
        }
    }

    public final void onChildViewRemoved(View parent, View child) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) obj;
                // The layout's p(2) runs before its listener hears about the removal, so the
                // listener sees the layout after that call.
                coordinatorLayout.p(2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener2 = coordinatorLayout.q;
                if (onHierarchyChangeListener2 != null) {
                    onHierarchyChangeListener2.onChildViewRemoved(parent, child);
                    return;
                }
                return;
            default:
                ChildChangeHandler handler = (ChildChangeHandler) obj;
                HostViewTask delayedTask = handler.delayedTask;
                View view2 = handler.hostView;
                if (view2 != null) {
                    view2.removeCallbacks(delayedTask);
                    // Removing a child restarts the delayed task. The earlier post is removed
                    // first, so several removals within 220 ms leave a single post that runs 220
                    // ms after the last one.
                    handler.hostView.postDelayed(delayedTask, 220);
                    return;
                }
                return;
        }
    }
}
