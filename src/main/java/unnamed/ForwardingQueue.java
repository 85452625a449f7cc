/*
 * A Queue whose element, offer, peek, poll and remove all forward to the queue from delegateQueue,
 * with the other collection methods handled by Guava's ForwardingCollection.
 */
package unnamed;

import java.util.Queue;

public abstract class ForwardingQueue extends com.google.common.collect.ForwardingCollection implements Queue {
    @Override // java.util.Queue
    public Object element() {
        return delegateQueue().element();
    }

    /**
     * Called afresh on each Queue operation, so a subclass decides which queue receives every
     * call.
     */
    public abstract Queue delegateQueue();

    @Override // java.util.Queue
    public boolean offer(Object obj) {
        return delegateQueue().offer(obj);
    }

    @Override // java.util.Queue
    public Object peek() {
        return delegateQueue().peek();
    }

    @Override // java.util.Queue
    public Object poll() {
        return delegateQueue().poll();
    }

    @Override // java.util.Queue
    public Object remove() {
        return delegateQueue().remove();
    }
}
