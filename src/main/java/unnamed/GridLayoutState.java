/*
 * Immutable snapshot of a grid's settings: enabled flag, column and row counts, label visibility,
 * icon size and a list of slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GridLayoutState {
    public final boolean enabled;
    public final int columnCount;
    public final boolean showLabels;
    public final int rowCount;
    public final int iconSize;
    public final List slots;

    public GridLayoutState(
            boolean enabled,
            int columnCount,
            boolean showLabels,
            int rowCount,
            int iconSize,
            ArrayList slots) {
        this.enabled = enabled;
        this.columnCount = columnCount;
        this.showLabels = showLabels;
        this.rowCount = rowCount;
        this.iconSize = iconSize;
        // The caller's list is copied before it is wrapped, so later changes to that ArrayList do
        // not show here and slots cannot be modified.
        this.slots = Collections.unmodifiableList(new ArrayList(slots));
    }
}
