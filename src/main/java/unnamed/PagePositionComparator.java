package unnamed;

import java.util.Comparator;

/**
 * Orders items of a page row by row: the key is cellY * stride + cellX, where the stride (the page
 * size) is at least a row's width. Equal keys keep their order.
 */
public final class PagePositionComparator implements Comparator<Object> {
    public final int stride;
    public final int kind;

    public PagePositionComparator(int stride, int kind) {
        this.stride = stride;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        LauncherItemEntity first = (LauncherItemEntity) a;
        LauncherItemEntity second = (LauncherItemEntity) b;
        return Long.compare((long) ((int) first.cellV) * stride + ((int) first.cellH), (long) ((int) second.cellV) * stride + ((int) second.cellH));
    }
}
