package unnamed;

import java.util.ArrayList;

/** Where items go, and the ones that did not fit. */
public final class PlacementPlan {
    public final ArrayList placements = new ArrayList();
    public final ArrayList overflow = new ArrayList();
}
