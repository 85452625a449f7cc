package unnamed;

/**
 * Tells whether its owner is still active, so late work can be dropped.
 */
public interface ActiveCheck {
    boolean isActive();
}
