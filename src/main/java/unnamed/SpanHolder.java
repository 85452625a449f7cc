package unnamed;

/** Carries a grid span (columns and rows) from a setting change to the layout that applies it. */
public final class SpanHolder {
    public ViewSpan span;

    public SpanHolder() {
    }
}
