/*
 * Holds a context key through its base class, plus a dirty flag and a shared zero-valued integer
 * holder.
 */
package unnamed;

public final class ChildHolder extends BaseHolder {
    public static final IntValueHolder ZERO;

    public boolean dirty;

    public ChildHolder(ContextKey key) {
        super(key);
    }

    static {
        final IntValueHolder valueHolder = new IntValueHolder(0);
        ZERO = valueHolder;
    }
}
