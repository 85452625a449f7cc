package unnamed;

/**
 * Marks a CollapsingHeaderLayout header that is measured to wrap its content instead of taking
 * the height of its spec.
 */
public interface AutoHeightView {
}
