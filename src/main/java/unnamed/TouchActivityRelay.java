package unnamed;

/**
 * TouchActivityListener that hands touch start and end to its target, a TouchStateHandler.
 */
public final class TouchActivityRelay implements TouchActivityListener {
    public final TouchActivityListener target;

    public TouchActivityRelay(TouchActivityListener target) {
        this.target = target;
    }
}
