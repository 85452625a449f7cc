package unnamed;

/**
 * The one scope that a data store's init tasks and a flow's handlers are created in; it carries
 * no state.
 */
public enum Scope2 {
    INSTANCE
}
