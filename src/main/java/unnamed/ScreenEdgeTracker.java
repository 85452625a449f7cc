/*
 * Keeps a set of inset regions and sums one chosen edge across all of them.
 */
package unnamed;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScreenEdgeTracker {
    public final HashSet regions = new HashSet<>();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public int endValue;
    public int startValue;
    public Insets2 secondaryEdge;
    public Insets2 primaryEdge;

    /**
     * Edge codes are 0 left, 1 top, 2 right, 3 bottom, 4 start and 5 end. Start and end follow the
     * layout direction. Two regions with top 10 and 24 give 34 for edge 1, and an empty set gives
     * 0.
     */
    public final int totalForScreenEdge(int edge) {
        int total = 0;

        for (Insets2 region : (HashSet<Insets2>) this.regions) {
            int value;
            if (edge == 1) {
                value = region.top;
            } else if (edge == 3) {
                value = region.bottom;
            } else if (edge == 0) {
                value = region.left;
            } else if (edge == 2) {
                value = region.right;
            } else if (edge == 4) {
                // Start edge: depends on the layout direction.
                value = AppContainer.instance.isRtl() ? region.right : region.left;
            } else {
                if (edge != 5) {
                    // An unknown code is logged for every region and adds nothing, so the result
                    // is 0.
                    Logger5.logIssue("unknown screen edge tag: " + edge);
                    continue;
                }

                // End edge: depends on the layout direction.
                value = AppContainer.instance.isRtl() ? region.left : region.right;
            }

            total += value;
        }

        return total;
    }
}
