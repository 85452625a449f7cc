/*
 * Implements Callback3's two atomic operations on a Holder2 with the field updaters passed in: a
 * one-time set of a Set field and a decrement of a count field.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceTrackerUpdater extends Callback3 {
   public final AtomicReferenceFieldUpdater referenceUpdater;
   public final AtomicIntegerFieldUpdater countUpdater;

   public ReferenceTrackerUpdater(AtomicReferenceFieldUpdater referenceUpdater, AtomicIntegerFieldUpdater countUpdater) {
      this.referenceUpdater = referenceUpdater;
      this.countUpdater = countUpdater;
   }

   @Override
   public final void setIfAbsent(Holder2 holder, Set value) {
      AtomicReferenceFieldUpdater updater;
      // retries until the set is stored or another one is already present
      do {
         updater = this.referenceUpdater;
      } while(!updater.compareAndSet(holder, (Object)null, value) && updater.get(holder) == null);

   }

   @Override
   public final int decrementCount(Holder2 holder) {
      // Returns the value after decrementing, so a count of 1 returns 0.
      return this.countUpdater.decrementAndGet(holder);
   }
}
