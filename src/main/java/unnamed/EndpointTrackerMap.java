package unnamed;

import java.util.HashMap;

/**
 * The call trackers of a balancer's endpoints, by address.
 */
public final class EndpointTrackerMap {
    public final HashMap<Object, EndpointTracker> trackers = new HashMap<>();

    /** The share of tracked endpoints that are ejected now, in percent. */
    public final double ejectionPercentage() {
        if (this.trackers.isEmpty()) {
            return 0;
        }
        int ejected = 0;
        for (EndpointTracker tracker : this.trackers.values()) {
            if (tracker.isEjected()) {
                ejected++;
            }
        }
        return ejected * 100.0 / this.trackers.size();
    }
}
