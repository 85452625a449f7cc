/*
 * Keeps a copy of the given list with offset clamped to at least 0 and limit to at least 1, so a
 * limit of 0 becomes 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PagedList{

    public final List items;
    public final int limit;
    public final int offset;

    public PagedList(final ArrayList list, final int offset, final int limit){
        this.offset = Math.max(0, offset);
        this.limit = Math.max(1, limit);
        // Copying the list keeps later additions to the caller's list out of items.
        this.items = new ArrayList(list);
    }
}
