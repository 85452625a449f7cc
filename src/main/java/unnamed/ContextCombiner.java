/*
 * Folds one context element at a time into an accumulating chain; a child element is merged with
 * the entry of the same key taken out of the shared chain in contextHolder, or else added alone,
 * copied first when copyElements is set.
 */
package unnamed;

public final class ContextCombiner implements FoldOperation {
    public final TaskGuard contextHolder;
    public final boolean copyElements;

    public ContextCombiner(TaskGuard taskGuard, boolean z) {
        this.contextHolder = taskGuard;
        this.copyElements = z;
    }

    @Override // unnamed.FoldOperation
    public final Object invoke(Object obj, Object obj2) {
        ContextChain contextChain = (ContextChain) obj;
        KeyedItem keyedItem = (KeyedItem) obj2;
        if (!(keyedItem instanceof ChildContext)) {
            return contextChain.plus((ContextChain) keyedItem);
        }
        ChildContext childContext = (ChildContext) keyedItem;
        KeyedItem keyedItem2 = ((ContextChain) this.contextHolder.value).get(childContext.getKey());
        if (keyedItem2 == null) {
            return contextChain.plus(this.copyElements ? childContext.copyForChild() : childContext);
        }
        // The matched key leaves the shared chain, so a later child with the same key in this fold
        // no longer finds it.
        this.contextHolder.value = ((ContextChain) this.contextHolder.value).minusKey(childContext.getKey());
        return contextChain.plus(childContext.mergeForChild(keyedItem2));
    }
}
