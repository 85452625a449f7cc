/*
 * Holds per-instance scale-tracking state: a queue, a listener list, two handlers constructed with
 * this tracker, an inactive flag and a scale that starts at 1. A static thread-local slot is
 * shared by every instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ScaleTracker {

    public static final ThreadLocal CURRENT = new ThreadLocal<>();

    public AppLibraryAdapter2 tracker;

    public final KeyedMap queue = new KeyedMap(0);

    public final ArrayList listeners = new ArrayList();

    public final DispatchingListener updateHandler = new DispatchingListener(4, this);

    public final TaskRunner dispatchHandler = new TaskRunner(1, this, null);

    public boolean active = false;

    public float scale = 1f;

    public final TaskHolder owner;

    public ScaleTracker(TaskHolder owner) {
        this.owner = owner;
    }
}
