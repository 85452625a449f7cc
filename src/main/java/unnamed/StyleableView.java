package unnamed;

/**
 * A page child that restyles itself when its container hands on a new style. onApplied, when not
 * null, runs once the style is in place.
 */
public interface StyleableView {
    void applyStyle(StyleConfig style, Runnable onApplied);
}
