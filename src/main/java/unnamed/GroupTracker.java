package unnamed;

import java.util.HashSet;

/**
 * Tracks a client's active call groups; when the last one ends the client goes idle with the
 * tracker's idle token.
 */
public final class GroupTracker {
    public final Object lock = new Object();
    public final Object client;
    public Object activeGroups = new HashSet<>();
    public Object idleToken = new IdleToken();

    public GroupTracker(Object client) {
        this.client = client;
    }
}
