package unnamed;

/**
 * The pool a component holder keeps (ComponentHolder.repository); no member is called on it in
 * this tree.
 */
public interface ResourcePool {
}
