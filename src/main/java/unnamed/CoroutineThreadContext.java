/*
 * Saves and restores per-thread state for a context chain by folding over its elements.
 * threadContextElements starts a fold at 0 with initialCountFactory, and updateThreadContext turns
 * that result into a state object. restoreThreadContextState later takes that same object back.
 * The noThreadElements marker stands for a zero result, and a SlotTable holds one handler and one
 * saved slot per entry when update receives a non-zero Integer.
 */
package unnamed;

public abstract class CoroutineThreadContext {
    public static final TokenRequest noThreadElements = new TokenRequest("NO_THREAD_ELEMENTS", 8);
    public static final ContextReducer initialCountFactory = new ContextReducer(7);
    public static final ContextReducer restoreFinder = new ContextReducer(8);
    public static final ContextReducer updateFinder = new ContextReducer(9);

    public static final void restoreThreadContextState(ContextChain coroutineContext, Object obj) {
        if (obj == noThreadElements) {
            return;
        }
        if (obj instanceof SlotTable) {
            SlotTable slotTable = (SlotTable) obj;
            SlotEntry[] threadContextElementArr = slotTable.handlers;
            // Handlers are undone from last to first, the reverse of their slot order, and each is
            // given the slot saved at the same index.
            for (int i = threadContextElementArr.length - 1; -1 < i; i--) {
                threadContextElementArr[i].restoreThreadContext(coroutineContext, slotTable.slots[i]);
            }
            return;
        }
        // Any other state value is handed to the SlotEntry that a fold with restoreFinder returns
        // from the chain.
        Object foldCopies = coroutineContext.fold(null, restoreFinder);
        ((SlotEntry) foldCopies).restoreThreadContext(coroutineContext, obj);
    }

    public static final Object threadContextElements(ContextChain coroutineContext) {
        Object fold = coroutineContext.fold(0, initialCountFactory);
        return fold;
    }

    public static final Object updateThreadContext(ContextChain coroutineContext, Object obj) {
        // Null means the caller passed no precomputed result, so the fold is run here.
        if (obj == null) {
            obj = threadContextElements(coroutineContext);
        }
        // The identity compare works because Integer.valueOf(0) returns the cached boxed zero, the
        // same instance a fold seeded with 0 yields when nothing changes it.
        if (obj == Integer.valueOf(0)) {
            return noThreadElements;
        }
        if (obj instanceof Integer) {
            return coroutineContext.fold(new SlotTable(((Number) obj).intValue(), coroutineContext), updateFinder);
        }
        return ((SlotEntry) obj).updateThreadContext(coroutineContext);
    }
}
