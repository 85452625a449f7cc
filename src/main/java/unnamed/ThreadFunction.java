package unnamed;

/**
 * The folds ThreadContextUtil runs over a coroutine context's thread-context elements (SlotEntry).
 * Kind 5 counts them: 0 for none, the element itself for exactly one, else the count. Kind 6
 * finds the single element. Kind 7 installs each element's state on the thread and records it,
 * with the element, in the SlotStore being folded.
 */
public final class ThreadFunction implements FoldOperation {
    public final int kind;

    public ThreadFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object accumulated, Object element) {
        switch (kind) {
            case 5: {
                if (!(element instanceof SlotEntry)) {
                    return accumulated;
                }
                int count = accumulated instanceof Integer ? (Integer) accumulated : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 6:
                if (accumulated != null) {
                    return accumulated;
                }
                return element instanceof SlotEntry ? element : null;
            default: {
                SlotStore store = (SlotStore) accumulated;
                if (element instanceof SlotEntry) {
                    SlotEntry entry = (SlotEntry) element;
                    Object oldState = entry.updateThreadContext(store.owner);
                    store.storage[store.index] = oldState;
                    store.secondaryData[store.index] = entry;
                    store.index++;
                }
                return store;
            }
        }
    }
}
