/*
 * Singleton empty ContextChain: it holds no keyed items, fold returns the initial value, minusKey
 * returns itself and plus returns the other chain. readResolve maps deserialized copies back to
 * INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContextChain implements ContextChain,
Serializable {
    private static final long serialVersionUID = 0L;
    public static final EmptyContextChain INSTANCE = new EmptyContextChain();

    /**
     * Returning INSTANCE keeps deserialization from creating a second empty chain.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object object, FoldOperation foldOperation) {
        return object;
    }

    @Override
    public final KeyedItem get(ElementKey elementKey) {
        // getClass() makes a null key throw NullPointerException; any other key finds nothing.
        elementKey.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final ContextChain minusKey(ElementKey elementKey) {
        elementKey.getClass();
        return this;
    }

    @Override
    public final ContextChain plus(ContextChain contextChain) {
        contextChain.getClass();
        return contextChain;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
