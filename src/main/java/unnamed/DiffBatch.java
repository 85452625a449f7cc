package unnamed;

import java.util.List;

/**
 * The outcome of one list comparison as a DiffReceiver gets it: the list before, the list after
 * and what the comparison produced for them.
 */
public final class DiffBatch {
    public final List oldItems;
    public final List newItems;
    public final List results;

    public DiffBatch(List oldItems, List newItems, List results) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.results = results;
    }
}
