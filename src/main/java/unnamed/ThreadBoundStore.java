/*
 * Gives each thread one lazily created ThreadEventLoop. The first current() call on a thread wraps
 * that thread in a ThreadWrapper and stores it in the ThreadLocal, and later calls on the same
 * thread return that same instance.
 */
package unnamed;

public abstract class ThreadBoundStore {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static ThreadEventLoop current() {
        ThreadLocal threadLocal = ThreadBoundStore.threadLocal;
        ThreadEventLoop eventLoop = (ThreadEventLoop)threadLocal.get();
        if (eventLoop != null) return eventLoop;
        eventLoop = new ThreadWrapper(Thread.currentThread());
        threadLocal.set(eventLoop);
        return eventLoop;
    }
}
