package unnamed;

/**
 * A context element that sets thread-local state while a task runs on a thread and puts the old
 * state back afterwards.
 */
public interface SlotEntry extends KeyedItem {
    /** Installs this element's state on the current thread and returns the state it replaced. */
    Object updateThreadContext(ContextChain context);

    /** Puts back the state that {@link #updateThreadContext} returned. */
    void restoreThreadContext(ContextChain context, Object oldState);
}
