package unnamed;

import java.util.Comparator;

/**
 * Orders grid children by position score, lowest (first in row-major order) first; kind 0 is
 * the only order the grid asks for.
 */
public final class ChildPositionComparator implements Comparator<ChildPosition> {
    public final int kind;

    public ChildPositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ChildPosition a, ChildPosition b) {
        return Integer.compare(a.score, b.score);
    }
}
