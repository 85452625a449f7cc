package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * One object held for a kind of use. Kind 16 is the activity's lifecycle manager: its payload is
 * the list of lifecycle observers that AppListManager and Channel2 add themselves to. The other
 * kinds hold what they were built with: the search bar fragment (3), the effects activity (10),
 * the shared window state (18), the proto field factories (28), a window view for its back
 * callback.
 */
public final class TypedHolder2 {
    public final int kind;
    public final Object payload;

    public TypedHolder2(int kind) {
        this.kind = kind;
        this.payload = kind == 16 ? new CopyOnWriteArrayList() : null;
    }

    public TypedHolder2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Whether the work this holder guards is still wanted (LayoutSnapshot.applyAll and
     * LauncherItemNode.bindIcon stop once it is not): a holder of a Future is current until that
     * future is cancelled; any other holder stays current.
     */
    public boolean isCurrentState() {
        return !(payload instanceof Future) || !((Future) payload).isCancelled();
    }
}
