package unnamed;

/**
 * Per-class factory: createAdapter yields a MessageLayout, and supportsType answers yes or no for
 * a class.
 */
public interface AdapterFactory {
    public abstract MessageLayout createAdapter(Class type);

    public abstract boolean supportsType(Class type);
}
