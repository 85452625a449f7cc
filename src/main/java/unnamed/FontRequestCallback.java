package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends FutureUtil {
    /**
     * The one axis that the view can scroll along: 0 horizontal, 1 vertical, -1 none or both.
     */
    public static int directionOf(ScrollCapability state) {
        if (!state.present) {
            return -1;
        }
        boolean horizontal = state.negativeX || state.positiveX;
        boolean vertical = state.negativeY || state.positiveY;
        if (horizontal == vertical) {
            return -1;
        }
        return horizontal ? 0 : 1;
    }

    /**
     * The overflow check of ImageUtils' checked long arithmetic: a false condition throws an
     * ArithmeticException naming the operation and both operands.
     */
    public static void checkNoOverflow(boolean condition, String methodName, long a, long b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }
}
