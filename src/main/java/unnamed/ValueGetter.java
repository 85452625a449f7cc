package unnamed;

/**
 * Gives a value on request.
 */
public interface ValueGetter {
    Object get();
}
