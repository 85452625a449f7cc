package unnamed;

import java.util.List;

/**
 * A pending comparison: the callback that holds the old items, and the new items to compare them
 * with.
 */
public final class DiffRequest {
    public final Object callback;
    public final List newItems;

    public DiffRequest(Object callback, List newItems) {
        this.callback = callback;
        this.newItems = newItems;
    }
}
