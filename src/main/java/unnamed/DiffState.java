package unnamed;

import java.util.List;

/** The old and new lists of a diff and the parameters that hold its differ. */
public final class DiffState {
    public final Object oldItems;
    public final Object newItems;
    public final Object params;

    public DiffState(List oldItems, List newItems, Object params) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.params = params;
    }
}
