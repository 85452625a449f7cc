package unnamed;

/**
 * A context of two or more elements: left holds the ones added before, element the last (the
 * outermost). Built by the fold that adds contexts (ContextReducer kind 3).
 */
public final class JoinedContext implements ContextChain {
    public final KeyedItem element;
    public final ContextChain left;

    public JoinedContext(KeyedItem element, ContextChain left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final KeyedItem get(ElementKey key) {
        KeyedItem found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final ContextChain plus(ContextChain other) {
        // Folding the empty context gives this context back.
        return (ContextChain) other.fold(this, new ContextReducer(3));
    }

    @Override
    public final ContextChain minusKey(ElementKey key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        ContextChain newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? this.element : new JoinedContext(this.element, newLeft);
    }

    @Override
    public final String toString() {
        return "[" + fold("", new ContextReducer(2)) + "]";
    }
}
