/*
 * Waits for a group of parallel tasks and resumes one continuation with either a failure or the
 * collected results. Every node shares a ParallelTasks state, and each node whose task ends
 * normally decrements that state's not-completed counter in r; the node that brings it to zero
 * collects the results. A failure instead resumes the continuation exceptionally and disposes the
 * handlers held by the disposer, which is read and written with Unsafe volatile access.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllNode extends CancelHandler {
   public static final AtomicReferenceFieldUpdater DISPOSER_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      AwaitAllNode.class, Object.class, "_disposer$volatile"
   );
   public static final long DISPOSER_OFFSET;
   // Accessed through DISPOSER_OFFSET.
   private volatile Object _disposer$volatile;
   public final CancellableContinuation continuation;
   public final ParallelTasks state;
   public Disposable2 handle;

   public AwaitAllNode(ParallelTasks next, CancellableContinuation continuation) {
      this.state = next;
      this.continuation = continuation;
   }

   @Override
   public final boolean q() {
      return false;
   }

   @Override
   public final void r(Throwable th) {
      // A non-null throwable is a failure: H tries to complete the continuation with it, and only
      // a non-null token leads to p and to disposing the handlers.
      if (th != null) {
         CancellableContinuation continuation = this.continuation;
         TokenRequest cancelled = continuation.H(new FailureState(th, false), null);
         if (cancelled != null) {
            continuation.p(cancelled);
            DisposeHandlersOnCancel disposer = this.getDisposer();
            if (disposer != null) {
               disposer.disposeAll();
            }
         }
      } else if (ParallelTasks.NOT_COMPLETED_UPDATER.decrementAndGet(this.state) == 0) {
         // Results are taken in task order, so each list index matches the task's position in the
         // tasks array.
         ValueSource[] deferreds = this.state.tasks;
         ArrayList result = new ArrayList(deferreds.length);
         for (ValueSource deferred : deferreds) {
            result.add(deferred.getDefault());
         }
         this.continuation.resumeWith(result);
      }
   }

   public final DisposeHandlersOnCancel getDisposer() {
      DISPOSER_UPDATER.getClass();
      return (DisposeHandlersOnCancel) UnsafeAccess.UNSAFE.getObjectVolatile(this, DISPOSER_OFFSET);
   }

   public final void setDisposer(DisposeHandlersOnCancel disposeHandlersOnCancel) {
      DISPOSER_UPDATER.getClass();
      UnsafeAccess.UNSAFE.putObjectVolatile(this, DISPOSER_OFFSET, disposeHandlersOnCancel);
   }

   static {
      try {
         // The offset is computed once at class load, and any failure is rethrown unchanged.
         DISPOSER_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(AwaitAllNode.class.getDeclaredField("_disposer$volatile"));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
