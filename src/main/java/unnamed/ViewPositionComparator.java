package unnamed;

import java.util.Comparator;

/**
 * Orders view positions. Kind 0 sorts by rank (for example a linear cell index), lowest first;
 * kind 1 sorts in reading order: top to bottom, then left to right, then by rank.
 */
public final class ViewPositionComparator implements Comparator<ViewPosition> {
    public final int kind;

    public ViewPositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ViewPosition a, ViewPosition b) {
        if (kind == 1) {
            int byY = Float.compare(a.y, b.y);
            if (byY != 0) {
                return byY;
            }
            int byX = Float.compare(a.x, b.x);
            if (byX != 0) {
                return byX;
            }
        }
        return Integer.compare(a.rank, b.rank);
    }
}
