package smartlayout;

import com.lanravik.launcher.dna.model.state.ScreenGravity;

/** Comparisons of grid cells in a page's fill order. */
public final class SmartLayoutUtils {
    private SmartLayoutUtils() {
    }

    /**
     * Whether cell a lies at least as far along the page's fill order as cell b: a later row
     * first, then, in the same row, further in the fill direction (rightward for the left
     * gravities and SNAP_TO_GRID, leftward for the right ones, as Occupied fills them).
     */
    public static boolean isFurther(int screenGravity, int a, int b, int hCapacity) {
        int rowA = a / hCapacity;
        int rowB = b / hCapacity;
        if (rowA != rowB) {
            return rowA > rowB;
        }
        int colA = a % hCapacity;
        int colB = b % hCapacity;
        if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()
                || screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            return colA <= colB;
        }
        return colA >= colB;
    }
}
