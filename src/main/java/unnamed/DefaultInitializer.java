package unnamed;

/**
 * The store an initializer-based factory hands out for a registered class: a plain store with no
 * state of its own, cleared with its owner like any other.
 */
public final class DefaultInitializer extends CloseableStore {
    public DefaultInitializer() {
    }
}
