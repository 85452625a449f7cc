package unnamed;

/**
 * How a widget fits a page grid of cols x rows: code 1 at its own span, code 2 only shrunk toward
 * its minimum span (the drop is retried after a prompt), code 3 not at all.
 */
public final class DockFit {

    private DockFit() {
    }

    public static FitResult evaluate(int spanX, int spanY, int minSpanX, int minSpanY, int cols, int rows) {
        if (spanX <= cols && spanY <= rows) {
            return new FitResult(1, spanX, spanY);
        }
        if (minSpanX <= cols && minSpanY <= rows) {
            return new FitResult(2, Math.max(minSpanX, Math.min(spanX, cols)), Math.max(minSpanY, Math.min(spanY, rows)));
        }
        return new FitResult(3, spanX, spanY);
    }

    /** Worse fits rank higher, so the worst widget of a drop decides it; unknown codes rank worst. */
    public static int rank(int code) {
        return code >= 1 && code <= 3 ? code - 1 : 3;
    }
}
