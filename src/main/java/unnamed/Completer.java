package unnamed;

/**
 * The state of a resolvable future that AppUtils6's atomic hooks update in place: its result, the
 * stack of parked waiters and the stack of listeners.
 */
public abstract class Completer {
    public volatile Object value;
    public volatile Waiter waiters;
    public volatile Listener listeners;
    // Binds a parked waiter to its thread (ThreadTracker's constructor).
    public static final ThreadHelper threadHelper = new ThreadHelper();

    public static final class ThreadHelper {
        public void setThread(ThreadTracker node, Thread thread) {
            node.ownerThread = thread;
        }
    }
}
