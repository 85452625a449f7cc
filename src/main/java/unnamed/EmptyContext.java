/*
 * Empty element of a context chain, kept as one serializable singleton: lookups find nothing,
 * removing a key returns itself, adding another chain returns that chain, and folding returns the
 * initial value untouched.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements ContextChain, Serializable {
    private static final long serialVersionUID = 0L;
    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Deserialization resolves to INSTANCE, so only one empty chain exists.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object obj, FoldOperation operation) {
        return obj;
    }

    @Override
    public final KeyedItem get(ElementKey contextKey) {
        // The getClass call only forces a NullPointerException on a null key.
        contextKey.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final ContextChain minusKey(ElementKey contextKey) {
        contextKey.getClass();
        return this;
    }

    @Override
    public final ContextChain plus(ContextChain coroutineContext) {
        coroutineContext.getClass();
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
