package unnamed;

/**
 * A source of a lazily built component (TypedHolder is one); no caller uses a member through this type.
 */
public interface ComponentSource {
}
