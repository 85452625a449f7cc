package unnamed;

/**
 * A transient bar that waits its turn on screen: the manager posts id (the bar itself) to the
 * main handler to show or dismiss it.
 */
public class CountdownTarget {
    public final Object id;

    public CountdownTarget(Object id) {
        this.id = id;
    }
}
