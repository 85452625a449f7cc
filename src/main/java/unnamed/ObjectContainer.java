package unnamed;

import java.util.List;

/**
 * A folder grid resize plan (CommonUtils3.computeGridPlacement): whether the requested size was
 * placed, the placements (PlacedItem, the resized item first) and the children that found no free
 * area (SpanConfig2, keyed by durationMs).
 */
public final class ObjectContainer {
    /** True when the plan placed the requested size. */
    public final boolean shutdown;
    public final List primary;
    public final List secondary;

    public ObjectContainer(boolean shutdown, List primary, List secondary) {
        this.shutdown = shutdown;
        this.primary = primary;
        this.secondary = secondary;
    }
}
