/*
 * Holder for a lock, a listener list and a ready flag that starts false.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueue {
    public final Object lock;
    public final ArrayList listeners;
    public boolean ready;

    public PendingQueue(androidx.activity.a listener, QueueCallback provider) {
        this.lock = new Object();
        listeners = new ArrayList();
    }

}
