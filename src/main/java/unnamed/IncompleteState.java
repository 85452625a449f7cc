package unnamed;

/**
 * A job state that is not final yet: whether it is active, and the node of listeners it keeps
 * (null when it keeps none).
 */
public interface IncompleteState {
    boolean isActive();

    ParentNode getParent();
}
