package unnamed;

/**
 * An indexed set of context elements, each under its own key: the context a coroutine runs in.
 * Adding a context replaces the elements with the same keys.
 */
public interface ContextChain {
    /** The element under the key, or null. */
    KeyedItem get(ElementKey key);

    /** Folds the elements, from the outermost, into initial with the operation. */
    Object fold(Object initial, FoldOperation operation);

    /** This context with the other's elements added, replacing those under the same keys. */
    ContextChain plus(ContextChain other);

    /** This context without the element under the key. */
    ContextChain minusKey(ElementKey key);
}
