/*
 * A queue decorator whose five Queue-specific calls forward to the queue returned by
 * delegateQueue, while the Collection methods come from Guava's ForwardingCollection. Each call
 * fetches the delegate afresh.
 */
package unnamed;

import java.util.Queue;

public abstract class DelegatingQueue extends com.google.common.collect.ForwardingCollection implements Queue {
   @Override
   public Object element() {
      return this.delegateQueue().element();
   }

   public abstract Queue delegateQueue();

   @Override
   public boolean offer(Object element) {
      return this.delegateQueue().offer(element);
   }

   @Override
   public Object peek() {
      return this.delegateQueue().peek();
   }

   @Override
   public Object poll() {
      return this.delegateQueue().poll();
   }

   @Override
   public Object remove() {
      return this.delegateQueue().remove();
   }
}
