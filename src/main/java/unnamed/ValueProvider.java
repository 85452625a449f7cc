package unnamed;

/**
 * Untyped supplier; callers must cast the returned Object to the type they expect.
 */
public interface ValueProvider {

    /**
     * @return The provided value.
     */
    Object get();
}
