package unnamed;

import java.util.ArrayList;

/**
 * Element type depends on the constructor used: decision sources, listeners or grid points.
 */
public final class TargetRegistry implements CellFilter {
    public final ArrayList handlers;

    /**
     * Every variant starts with the same empty list.
     */
    public TargetRegistry(int variant) {
        switch (variant) {
            case 2:
                this.handlers = new ArrayList();
                break;
            case 3:
                this.handlers = new ArrayList();
                break;
            default:
                this.handlers = new ArrayList();
                break;
        }
    }

    public TargetRegistry(ArrayList handlers) {
        this.handlers = handlers;
    }

    /**
     * WorkManager's constraint controllers over the trackers, in the order createComposite visits
     * them: battery charging, battery not low, storage not low, then the network-state ones. The
     * served work-runtime has no network-request controller, so the network-state controllers
     * serve every release.
     */
    public TargetRegistry(androidx.work.impl.constraints.trackers.Trackers trackers) {
        // Throws NullPointerException at once when the trackers are null.
        trackers.getClass();
        androidx.work.impl.constraints.trackers.ConstraintTracker network = trackers.getNetworkStateTracker();
        this.handlers = new ArrayList(java.util.Arrays.asList(
                new androidx.work.impl.constraints.controllers.BatteryChargingController(trackers.getBatteryChargingTracker()),
                new androidx.work.impl.constraints.controllers.BatteryNotLowController(trackers.getBatteryNotLowTracker()),
                new androidx.work.impl.constraints.controllers.StorageNotLowController(trackers.getStorageNotLowTracker()),
                new androidx.work.impl.constraints.controllers.NetworkConnectedController(network),
                new androidx.work.impl.constraints.controllers.NetworkUnmeteredController(network),
                new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(network),
                new androidx.work.impl.constraints.controllers.NetworkMeteredController(network)));
    }

    /**
     * Keeps only the controllers the work's constraints name, in list order, and merges their
     * flows into one (the served WorkConstraintsTracker's track).
     */
    public kotlinx.coroutines.flow.Flow createComposite(androidx.work.impl.model.WorkSpec event) {
        event.getClass();
        return new androidx.work.impl.constraints.WorkConstraintsTracker(this.handlers).track(event);
    }

    /**
     * Appends one entry, such as an ActionResult a lifecycle hook wants applied; entries keep the
     * order they were added in.
     */
    public void add(Object item) {
        this.handlers.add(item);
    }

    public void addListener(ActionListener actionListener) {
        this.handlers.add(actionListener);
    }

    /**
     * Collects every point offered and always returns false.
     */
    @Override
    public boolean accept2(GridPoint gridPoint) {
        this.handlers.add(gridPoint);
        return false;
    }

    /**
     * Returns null when no element passes both filters (an item on the wheel's front half, near
     * the point). Otherwise it returns the one the comparator ranks smallest for (x, y).
     */
    public LabelItem findClosest(float x, float y) {
        return (LabelItem) this.handlers.stream().filter(item -> ((LabelItem) item).transform.z >= 0.0f).filter(new PointFilter(x, y)).min(new PointComparator(x, y)).orElse(null);
    }
}
