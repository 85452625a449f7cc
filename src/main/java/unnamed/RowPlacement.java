package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a tree of rows to insert: the item and the rows placed under it. insertRows sets
 * the item's parentId, inserts it and then inserts the children under the id it got.
 */
public final class RowPlacement {
    public final LauncherItemEntity item;
    public final List children;

    public RowPlacement(LauncherItemEntity item) {
        this(item, new ArrayList());
    }

    public RowPlacement(LauncherItemEntity item, List children) {
        this.item = item;
        this.children = children == null ? new ArrayList() : children;
    }
}
