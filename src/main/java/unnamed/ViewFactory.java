package unnamed;

/**
 * Builds a ViewEntry for a type code. How the flag is used depends on the implementation.
 */
public interface ViewFactory {
    ViewEntry create(int type, boolean flag);
}
