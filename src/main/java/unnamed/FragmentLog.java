package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The state of a fragment manager that its helpers read: the parent fragment (whose own manager
 * hears nested lifecycle events first), the lifecycle callbacks dispatcher (TaskDispatcher2 kind
 * 1), the active fragments by who, and the intent-sender and activity-result requests waiting
 * for their results.
 */
public final class FragmentLog {
    /** A fragment that hosts a child manager. */
    public interface Parent {
        FragmentLog getDispatcher();
    }

    public Parent effectController;
    public final TaskDispatcher2 listener = new TaskDispatcher2(this);
    public final HashMap<String, BaseFragment> active = new HashMap<>();
    public final FragmentLog fragmentManager = this;
    public final ArrayDeque<SearchQuery> launchedIntentSenders = new ArrayDeque<>();
    public final ArrayDeque<PendingResultRequest> pendingRequests = new ArrayDeque<>();
    // whether the back-press callback is enabled
    public boolean enabled;

    public final BaseFragment findActiveFragment(String who) {
        return active.get(who);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
