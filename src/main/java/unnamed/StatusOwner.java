package unnamed;

/**
 * The owner that a ThrottledStateChecker works for.
 */
public interface StatusOwner {
}
