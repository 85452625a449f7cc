package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends FutureUtil {
    public final FeaturedThemesPanel target;
    public final int style;
    public final int weight;

    public FontRequestCallback(FeaturedThemesPanel target, int weight, int style) {
        this.target = target;
        this.weight = weight;
        this.style = style;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        ThreadUtils.runOnMain(new ResultTask(this.target, this.weight, this.style,
                (typeface == null) ? Typeface.DEFAULT : typeface, 2));
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        Typeface defaultFromStyle = Typeface.DEFAULT;
        ThreadUtils.runOnMain(new ResultTask(this.target, this.weight, this.style,
                defaultFromStyle, 2));
    }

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
