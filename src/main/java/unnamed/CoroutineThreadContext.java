package unnamed;

public abstract class CoroutineThreadContext {
    public static final TokenRequest noThreadElements = new TokenRequest("NO_THREAD_ELEMENTS", 8);
    public static final ArithmeticCoder initialCountFactory = new ArithmeticCoder(7);
    public static final ArithmeticCoder restoreFinder = new ArithmeticCoder(8);
    public static final ArithmeticCoder updateFinder = new ArithmeticCoder(9);

    public static final void restoreThreadContextState(ContextChain coroutineContext, Object obj) {
        if (obj == noThreadElements) {
            return;
        }
        if (obj instanceof SlotTable) {
            SlotTable slotTable = (SlotTable) obj;
            ThreadStateElement[] threadContextElementArr = slotTable.handlers;
            for (int i = threadContextElementArr.length - 1; -1 < i; i--) {
                threadContextElementArr[i].restoreThreadContext(coroutineContext, slotTable.slots[i]);
            }
            return;
        }
        Object foldCopies = coroutineContext.fold(null, restoreFinder);
        ((ThreadStateElement) foldCopies).restoreThreadContext(coroutineContext, obj);
    }

    public static final Object threadContextElements(ContextChain coroutineContext) {
        Object fold = coroutineContext.fold(0, initialCountFactory);
        return fold;
    }

    public static final Object updateThreadContext(ContextChain coroutineContext, Object obj) {
        if (obj == null) {
            obj = threadContextElements(coroutineContext);
        }
        if (obj == Integer.valueOf(0)) {
            return noThreadElements;
        }
        if (obj instanceof Integer) {
            return coroutineContext.fold(new SlotTable(((Number) obj).intValue(), coroutineContext), updateFinder);
        }
        return ((ThreadStateElement) obj).updateThreadContext(coroutineContext);
    }
}
