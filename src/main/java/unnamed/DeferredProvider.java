/*
 * Holds a TransportProvider that may not be set yet, with the UNINITIALIZED sentinel marking that
 * case, and lets callers register waiters for it. addCallback dispatches at once when a value is
 * present. Otherwise, under the instance lock, it chains the waiter onto the earlier ones through
 * a DispatchAdapter.
 */
package unnamed;

public final class DeferredProvider implements TransportProvider, DeferredHandle {
   public static final LegacyKmsSerialization DEFAULT_FACTORY = new LegacyKmsSerialization(26);
   public static final SentinelProvider UNINITIALIZED = new SentinelProvider(5);
   public ResultWaiter waiters;
   public volatile TransportProvider value;

   public DeferredProvider(LegacyKmsSerialization waiters, TransportProvider value) {
      this.waiters = waiters;
      this.value = value;
   }

   public final void addCallback(ResultWaiter waiter) {
      // Lock-free fast path: value is volatile, so a value set by another thread is seen without
      // entering the lock.
      TransportProvider current = this.value;
      SentinelProvider uninitialized = UNINITIALIZED;
      if (current != uninitialized) {
         waiter.dispatch(current);
         return;
      }

      TransportProvider latest;
      TransportProvider ready;
      // The value is read again under the lock because it may have been set after the first read.
      // A ready value is dispatched after the lock is released.
      synchronized (this) {
         latest = this.value;
         if (latest != uninitialized) {
            ready = latest;
         } else {
            // Still pending: chain the waiter onto the existing ones
            ResultWaiter previous = this.waiters;
            this.waiters = new DispatchAdapter(1, previous, waiter);
            ready = null;
         }
      }

      if (ready != null) {
         waiter.dispatch(latest);
      }
   }

   @Override
   public final Object get() {
      // Delegates to whatever value is current, which is the sentinel itself until a real provider
      // is set.
      return this.value.get();
   }
}
