package unnamed;

/** How a widget fits a page (FitCodes) and the span it gets there. */
public final class FitResult {
    public final int code;
    public final int spanX;
    public final int spanY;

    public FitResult(int code, int spanX, int spanY) {
        this.code = code;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
