/*
 * Base for keyed context-chain elements: the element holds only its key, and every chain operation
 * is handed to a UiUtils helper with the element itself as the subject.
 */
package unnamed;

public abstract class AbstractContextElement implements KeyedItem {
    /**
     * Fixed at construction; subclasses cannot change it.
     */
    private final ElementKey key;

    public AbstractContextElement(ElementKey elementKey) {
        this.key = elementKey;
    }

    @Override
    public Object fold(Object r2, FoldOperation foldOperation) {
        return UiUtils.applyFunction(this, r2, foldOperation);
    }

    @Override
    public KeyedItem get(ElementKey elementKey) {
        return UiUtils.filterElement(this, elementKey);
    }

    @Override
    public ElementKey getKey() {
        return this.key;
    }

    @Override
    public ContextChain minusKey(ElementKey elementKey) {
        return UiUtils.removeElement(this, elementKey);
    }

    @Override
    public ContextChain plus(ContextChain contextChain) {
        return UiUtils.plusContext(this, contextChain);
    }
}
