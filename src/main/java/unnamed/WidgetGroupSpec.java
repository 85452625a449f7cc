package unnamed;

import java.util.Comparator;

/**
 * Orders widget-page items by where they start in the page's grid, a row of columns cells at a
 * time (MinimalWidgetPage.computeSpan); items that start in the same cell keep id order. kind only
 * tells the call sites apart.
 */
public final class WidgetGroupSpec implements Comparator<LauncherItemEntity> {
    public final int columns;
    public final int kind;

    public WidgetGroupSpec(int columns, int kind) {
        this.columns = Math.max(1, columns);
        this.kind = kind;
    }

    @Override
    public int compare(LauncherItemEntity first, LauncherItemEntity second) {
        int byCell = Integer.compare(MinimalWidgetPage.computeSpan(first, columns),
                MinimalWidgetPage.computeSpan(second, columns));
        if (byCell != 0) {
            return byCell;
        }
        return Long.compare(first.id, second.id);
    }
}
