package unnamed;

/**
 * A scrolling list that can tell whether it shows its first or its last row in full.
 */
public interface ScrollBoundsProvider {
    boolean isAtStart();

    boolean isAtEnd();
}
