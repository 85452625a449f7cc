package unnamed;

/**
 * A source of a lazily built component (TypedHolder is one).
 */
public interface ComponentSource {
    Object createComponent();
}
