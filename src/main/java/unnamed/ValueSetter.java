package unnamed;

/**
 * Writes one value to where it is kept (a preference, a setting) and tells whether it was
 * written. TypedHolder.setTracked records the old value so the write can be undone.
 */
public interface ValueSetter {
    boolean set(Object value);
}
