package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

/**
 * The ids of the items that a launcher gesture has in hand (being moved, in transition or hidden
 * while restored), with what the gesture keeps beside them: the dragged views, the undo history
 * of a multi-item drag and the page it is dropped on, and the tap state of the gesture's
 * dispatcher.
 */
public final class IdSetHolder {
    /** The item ids in hand; filters leave these items out. */
    public final HashSet ids = new HashSet();
    /** Ids added since the last commit. */
    public final HashSet pendingIds = new HashSet();
    /** Ids looked up by the page monitor; cleared with pendingIds when the pages change. */
    public final HashSet cachedIds = new HashSet();

    /** The views being dragged (SavableView); only looked at while active. */
    public final ArrayList items = new ArrayList();
    public boolean active;
    /** What a multi-item drag changed, undone when it is cancelled. */
    public final Stack history = new Stack();
    /** The page a multi-item drag lands on. */
    public final DropSlot dropTarget = new DropSlot();

    // The gesture dispatcher's state.
    public final TapTracker tapTracker;
    public final ViewRef targetView = new ViewRef();
    public PendingAction pendingAction;
    public Object overlay;
    public Object host;

    public IdSetHolder() {
        this(null);
    }

    public IdSetHolder(TapTracker tapTracker) {
        this.tapTracker = tapTracker;
    }

    public static final class DropSlot {
        public PageContainer2 page;
    }

    public final boolean isActive() {
        return active;
    }

    /** The overlay shown over the page while the gesture runs, or null. */
    public final Object getOverlay() {
        return overlay;
    }

    /** Moves the pending ids into the held ones; true when there were any. */
    public final boolean commit() {
        if (pendingIds.isEmpty()) {
            return false;
        }
        ids.addAll(pendingIds);
        pendingIds.clear();
        return true;
    }

    /** Ends the gesture: nothing is held any more. */
    public final void reset() {
        ids.clear();
        pendingIds.clear();
        cachedIds.clear();
        items.clear();
        history.clear();
        dropTarget.page = null;
        targetView.clear();
        active = false;
    }
}
