package unnamed;

import java.util.List;

/** A candidate reorder: the slot index, the ids in their new order and the placements it gives. */
public final class ReorderTarget {
    public final int index;
    public final List<Long> ids;
    public final List placements;

    public ReorderTarget(int index, List<Long> ids, List placements) {
        this.index = index;
        this.ids = ids;
        this.placements = placements;
    }
}
