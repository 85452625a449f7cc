package unnamed;

/**
 * Resolves a string for the given id.
 */
public interface StringResolver {
    /**
     * A single-method interface, so a lambda can implement it.
     */
    String resolve(int stringId);
}
