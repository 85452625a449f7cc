package unnamed;

/**
 * A panel that is told when it is shown or hidden.
 */
public interface VisibilityAware {
    void setVisible(boolean visible);
}
