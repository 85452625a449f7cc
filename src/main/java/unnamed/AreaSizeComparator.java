/*
 * Sorts desk cells so that the largest area comes first and cells of equal area follow in grid
 * order.
 */
package unnamed;

import java.util.Comparator;

public final class AreaSizeComparator implements Comparator<DeskCell> {
    public final int columns;

    public AreaSizeComparator(int columns) {
        this.columns = columns;
    }

    @Override
    public final int compare(final DeskCell left, final DeskCell right) {
        // Right is compared against left, so 2×3 (6) sorts before 2×2 (4).
        int area = Integer.compare(right.width * right.height, left.width * left.height);
        // The key for a tie is x*columns+y. With 4 columns, (x=0,y=3) → 3 sorts before (x=1,y=0) →
        // 4.
        return area != 0 ? area : Integer.compare(left.x * columns + left.y, right.x * columns + right.y);
    }
}
