package unnamed;

import java.util.ArrayList;

/**
 * The outlier-detecting balancer's state that CapturingRunnable's detection pass reads: its
 * endpoints' trackers, its clock and the time of the current pass.
 */
public final class RoutingBalancer {
    public final EndpointTrackerMap endpoints = new EndpointTrackerMap();
    public final TickSource clock;
    public long detectionTime;

    public RoutingBalancer(TickSource clock) {
        this.clock = clock;
    }

    /** The trackers with at least minVolume calls in the last interval. */
    public static ArrayList selectSubset(EndpointTrackerMap endpoints, Integer minVolume) {
        ArrayList subset = new ArrayList();
        for (EndpointTracker tracker : endpoints.trackers.values()) {
            if (tracker.requestVolume() >= minVolume.intValue()) {
                subset.add(tracker);
            }
        }
        return subset;
    }
}
