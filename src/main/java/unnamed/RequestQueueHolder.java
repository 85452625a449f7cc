/*
 * Holds an ItemRemoval together with a list of entries that starts out empty and has no element
 * type.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestQueueHolder {
    public final ItemRemoval itemRemoval;
    public final ArrayList entries;

    public RequestQueueHolder(ItemRemoval itemRemoval) {
        this.itemRemoval = itemRemoval;
        this.entries = new ArrayList();
    }
}
