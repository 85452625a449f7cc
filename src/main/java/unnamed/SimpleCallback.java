package unnamed;

/**
 * A callback with no arguments and no result.
 */
public interface SimpleCallback {
    void invoke();
}
