package unnamed;

/**
 * The head of the list of completion handlers that a job holds while it is incomplete
 * (NoOpSearchState is that list). Its users only hand the list on and test it for null.
 */
public abstract class BaseState {
    /** Whether this node was taken off its list (the list head never is). */
    public abstract boolean isCollapsed();
}
