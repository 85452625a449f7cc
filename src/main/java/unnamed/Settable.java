package unnamed;

/**
 * Takes a value; returns whether it was taken.
 */
public interface Settable {
    boolean set(Object value);
}
