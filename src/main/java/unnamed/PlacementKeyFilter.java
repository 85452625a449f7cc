package unnamed;

import java.util.function.Predicate;

/**
 * Matches the ad cache keys of one placement, for removeIf over AdCache's key sets:
 * kind 1 the GroupKey of a native request (pendingNative), kinds 0 and 2 the ConfigKey of a
 * no-fill time (noFillTimes).
 */
public final class PlacementKeyFilter implements Predicate {
    public final AdPlacement placement;
    public final int kind;

    public PlacementKeyFilter(AdPlacement placement, int kind) {
        this.placement = placement;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object key) {
        if (this.kind == 1) {
            return ((GroupKey) key).key == this.placement;
        }
        return ((ConfigKey) key).kind == this.placement;
    }
}
