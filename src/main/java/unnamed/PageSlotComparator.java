package unnamed;

import java.util.Comparator;

/**
 * Orders items by the slot they fill when pages hold cellsPerPage items: screen first, then
 * rank on the screen.
 */
public final class PageSlotComparator implements Comparator {
    public final int cellsPerPage;
    public final int kind;

    public PageSlotComparator(int cellsPerPage, int kind) {
        this.cellsPerPage = cellsPerPage;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        LauncherItemEntity a = (LauncherItemEntity) first;
        LauncherItemEntity b = (LauncherItemEntity) second;
        long slotA = (long) a.screen * cellsPerPage + a.rank;
        long slotB = (long) b.screen * cellsPerPage + b.rank;
        return Long.compare(slotA, slotB);
    }
}
