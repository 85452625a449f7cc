/*
 * Context element holding a single ScopeDelegate under the shared KEY. Lookup, key removal and
 * combination go to UiUtils helpers with this element as the receiver, and fold applies the
 * operation to this element once.
 */
package unnamed;

public final class ContextElementImpl implements KeyedItem {
    public static final AppBridge KEY = new AppBridge(10);
    public final ScopeDelegate delegate;

    public ContextElementImpl(ScopeDelegate scopeDelegate) {
        // Throws a NullPointerException here when the delegate is null, so a null value is never
        // stored.
        scopeDelegate.getClass();
        this.delegate = scopeDelegate;
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyedItem get(ElementKey key) {
        return UiUtils.filterElement(this, key);
    }

    @Override
    public final ElementKey getKey() {
        return KEY;
    }

    @Override
    public final ContextChain minusKey(ElementKey key) {
        return UiUtils.removeElement(this, key);
    }

    @Override
    public final ContextChain plus(ContextChain context) {
        return UiUtils.plusContext(this, context);
    }
}
