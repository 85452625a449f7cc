package unnamed;

/**
 * The state of a resolvable future that AppUtils6's atomic hooks update in place: its result, the
 * stack of parked waiters and the stack of listeners.
 */
public abstract class Completer {
    public volatile Object value;
    public volatile Waiter waiters;
    public volatile Listener listeners;
}
