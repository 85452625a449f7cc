package unnamed;

/**
 * A job state that is not final yet: whether it is active, and the list of its completion
 * handlers (null while it has none).
 */
public interface StateSource {
    boolean isActive();

    NoOpSearchState getList();
}
