package unnamed;

import java.util.concurrent.Executor;

/**
 * One listener of a pending future: the task and the executor it runs on, linked to the listener
 * added before it. TOMBSTONE replaces the list once the future is done, so no listener is added
 * after the list was taken.
 */
public final class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode();

    public final Runnable task;
    public final Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    private ListenerNode() {
        this.task = null;
        this.executor = null;
    }
}
