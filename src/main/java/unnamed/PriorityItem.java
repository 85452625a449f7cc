package unnamed;

import android.view.View;

/** A child ordered by SizeComparator 15: by priority, pinned first, then by order. */
public final class PriorityItem {
    public final View view;
    public final int priority;
    public final int order;
    public final boolean pinned;

    public PriorityItem(View view, int priority, int order, boolean pinned) {
        this.view = view;
        this.priority = priority;
        this.order = order;
        this.pinned = pinned;
    }
}
