package unnamed;

/**
 * OverscrollListener that hands overscroll translation changes to its target page.
 */
public final class OverscrollRelay implements OverscrollListener {
    public final Object target;

    public OverscrollRelay(Object target) {
        this.target = target;
    }
}
