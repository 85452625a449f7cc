/*
 * Every constructed instance is added to the static set instances, which keeps it reachable.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceTracker {
    public static final HashSet instances = new HashSet<>();

    public InstanceTracker() {
        instances.add(this);
    }
}
