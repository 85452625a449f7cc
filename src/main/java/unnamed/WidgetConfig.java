/*
 * Immutable widget description whose constructor clamps its layout numbers and decides where the
 * items come from. When sections are given, items becomes their concatenation and the items
 * argument is ignored; otherwise items is an unmodifiable copy of that argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WidgetConfig {
    public final String key;
    public final String label;
    public final String name;
    public final int type;
    public final long timestamp;
    public final int id;
    public final int rows;
    public final int columns;
    public final int offset;

    public final int flags;

    public final List sections;

    public final List items;

    public WidgetConfig(int id, String name, String label, String key, long timestamp, int offset, int flags, int type, int columns, int rows, List items, List sections) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.key = key;
        this.timestamp = timestamp;

        // Negative offsets become 0.
        this.offset = Math.max(0, offset);

        this.flags = flags;
        this.type = type;

        // Columns and rows below 1 become 1, so columns 0 gives 1.
        this.columns = Math.max(1, columns);

        this.rows = Math.max(1, rows);
        this.sections = CompositeHolder.unmodifiableCopy(sections);

        if (!this.sections.isEmpty()) {
            items = this.sections.isEmpty() ? Collections.EMPTY_LIST : flattenItems(this.sections);
        } else {
            items = CompositeHolder.unmodifiableCopy(items);
        }
        this.items = items;
    }

    /**
     * Concatenates each ChildSpec's items in section order into one read-only list; sections
     * holding 2 and 3 items give 5.
     */
    private static List flattenItems(List sections) {
        ArrayList items = new ArrayList();
        Iterator iterator = sections.iterator();

        while (iterator.hasNext()) {
            ChildSpec specs = (ChildSpec) iterator.next();
            items.addAll(specs.items);
        }

        return Collections.unmodifiableList(items);
    }
}
