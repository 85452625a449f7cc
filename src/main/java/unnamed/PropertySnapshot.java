/*
 * Copies a DrawerFolderRecord's id, name, scope type and scope category, and wraps copies of both
 * lists as read-only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable copy of a drawer folder row together with two item lists.
 */
public final class PropertySnapshot {
    public final long timestamp;
    public final String label;
    public final List items;
    public final List extras;
    public final int priority;
    public final int limit;

    public PropertySnapshot(DrawerFolderRecord req, ArrayList itemList, ArrayList extraList) {
        this.timestamp = req.folderId;
        String c = req.name;
        // A null name becomes empty, so label is never null.
        this.label = c == null ? "" : c;
        this.priority = req.scopeType;
        this.limit = req.scopeCategory;
        // The lists are copied first, so later edits to the caller's lists don't reach the
        // snapshot.
        this.items = Collections.unmodifiableList(new ArrayList(itemList));
        this.extras = Collections.unmodifiableList(new ArrayList(extraList));
    }
}
