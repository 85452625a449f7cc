package unnamed;

/**
 * The options argument of TypedHolder's kind-26 form; that form does not keep it.
 */
public interface ComponentOptions {
}
