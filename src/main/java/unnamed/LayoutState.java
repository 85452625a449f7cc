/*
 * Immutable snapshot of a layout: a column count and read-only lists of items and headers, with a
 * shared empty instance.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LayoutState {
    public final int columns;
    public final List items;
    public final List headers;

    public static final LayoutState EMPTY;

    public LayoutState(int columns, List items, List headers) {
        this.columns = columns;
        // Both lists are unmodifiable views, so callers cannot change them through this object,
        // but later changes to the source lists still show through.
        this.items = Collections.unmodifiableList(items);
        this.headers = Collections.unmodifiableList(headers);
    }

    static {
        // The shared empty layout uses 2 columns and has no items or headers.
        EMPTY = new LayoutState(2, Collections.emptyList(), Collections.emptyList());
    }
}
