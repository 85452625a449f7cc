/*
 * Installs and restores the thread-local values of a ContextChain's elements using three folds:
 * count the elements, update each into a SlotStore, or find the single element.
 * updateThreadContext2 returns a state that must later go, together with the same context, to
 * restoreThreadContext2. That state is a token when there are no elements, the fold result when a
 * count is known, or what a single element's update returned.
 */
package unnamed;

public abstract class ThreadContextUtil {

    public static final TokenRequest NO_THREAD_ELEMENTS_TOKEN = new TokenRequest("NO_THREAD_ELEMENTS", 8);

    public static final ThreadFunction COUNT_ELEMENTS = new ThreadFunction(5);

    public static final ThreadFunction RESTORE_ELEMENT = new ThreadFunction(6);

    public static final ThreadFunction UPDATE_ELEMENT = new ThreadFunction(7);


    public static final void restoreThreadContext2(ContextChain context, Object oldState) {
        if (oldState == NO_THREAD_ELEMENTS_TOKEN)
            return;

        if (oldState instanceof SlotStore) {
            SlotStore slotStore = (SlotStore) oldState;
            SlotEntry[] slotArray = slotStore.secondaryData;
            // Slots are restored from last to first, undoing the updates in reverse order.
            for (int i = slotArray.length - 1; i >= 0; i--) {
                SlotEntry entry = slotArray[i];
                entry.getClass();
                entry.restoreThreadContext(context, slotStore.storage[i]);
            }
            return;
        }

        // The RESTORE fold locates the single element. getClass() throws NullPointerException if
        // the fold finds none.
        Object fold = context.fold(null, RESTORE_ELEMENT);
        fold.getClass();
        SlotEntry slot = (SlotEntry) fold;
        slot.restoreThreadContext(context, oldState);
    }

    public static final Object countThreadElements(ContextChain context) {
        Object fold = context.fold(0, COUNT_ELEMENTS);
        fold.getClass();
        return fold;
    }


    public static final Object updateThreadContext2(ContextChain context, Object oldState) {
        if (oldState == null) {
            oldState = countThreadElements(context);
        }

        // The identity test works because Integer.valueOf caches small values, so a boxed count of
        // 0 is the same object as Integer.valueOf(0).
        if (oldState == Integer.valueOf(0))
            return NO_THREAD_ELEMENTS_TOKEN;

        // A count above zero gets a SlotStore of that size for the update fold. Any non-Integer
        // state is treated as the single SlotEntry and updated directly.
        if (oldState instanceof Integer) {
            int count = ((Number) oldState).intValue();
            SlotStore slotStore = new SlotStore(count, context);

            return context.fold(slotStore, UPDATE_ELEMENT);
        }

        return ((SlotEntry) oldState).updateThreadContext(context);
    }
}
