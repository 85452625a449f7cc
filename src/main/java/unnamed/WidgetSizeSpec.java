package unnamed;

/** A widget's span, the smallest span it accepts, and its resize mode. */
public final class WidgetSizeSpec {
    public final int spanX;
    public final int spanY;
    public final int minSpanX;
    public final int minSpanY;
    public final int resizeMode;

    public WidgetSizeSpec(int spanX, int spanY, int minSpanX, int minSpanY, int resizeMode) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.minSpanX = minSpanX;
        this.minSpanY = minSpanY;
        this.resizeMode = resizeMode;
    }
}
