package unnamed;

import java.util.Comparator;

/**
 * Orders items by the cell size they need in a panel of the given column limit, largest first,
 * so the first item after sorting decides the span. Ties keep their order.
 * kind names the caller's use; PanelView sorts with kind 2.
 */
public final class CellSizeComparator implements Comparator<LauncherItemEntity> {
    public final int limit;
    public final int kind;

    public CellSizeComparator(int limit, int kind) {
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public int compare(LauncherItemEntity a, LauncherItemEntity b) {
        return Integer.compare(PanelView.computeCellSize(b, limit), PanelView.computeCellSize(a, limit));
    }
}
