package unnamed;

/**
 * Wraps a {@link WrappedValue}. Cloning delegates to {@link ValueWrapper#copy()}.
 */
public final class CloneableWrapper
        extends ValueWrapper
        implements Copyable {

    public CloneableWrapper(WrappedValue value) { super(value); }

    // methods

    @Override
    public final WrappedValue getValue()
        { return (WrappedValue) value; }

    /**
     * Returns copy() instead of calling Object.clone(), so the result is whatever copy() builds.
     */
    @Override
    public final Object clone() {
        return copy();
    }
}
