/*
 * Implements cp's apply as one of two behaviours chosen by kind, with the three constructor
 * objects cast to different types for each kind. Kind 0 compares a value sz1.c takes from each of
 * two ResultFutures: if they match it returns sz1.e of the input, otherwise it chains a
 * DispatchFunction built from the loader and the current future onto current, running on the
 * loader's requestIds executor. Any other kind hands a task and executor to a TaskScheduler's
 * delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ChainedFunction2 implements cp {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * What first, second and third must be depends on kind, and apply casts them, so objects of the
    * wrong types fail with ClassCastException only when apply runs.
    */
   public ChainedFunction2(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final ListenableFuture apply(Object input) throws ExecutionException {
      switch (this.kind) {
         case 0:
            IconLoader loader = (IconLoader)this.first;
            ResultFuture previous = (ResultFuture)this.second;
            ResultFuture current = (ResultFuture)this.third;
            ListenableFuture result;
            if (sz1.c(previous).equals(sz1.c(current))) {
               result = sz1.e(input);
            } else {
               DispatchFunction combined = new DispatchFunction(2, loader, current);
               int seed = RequestFactory.seed;
               TraceSpan span = TraceManager.current();
               result = sz1.i(current, new DispatchFunction(4, span, combined), (SequentialExecutor)loader.requestIds);
               // Waits until the loader's lock is free.
               synchronized (loader.settings) {
               }
            }

            return result;
         default:
            TaskScheduler scheduler = (TaskScheduler)this.first;
            DispatchFunction task = (DispatchFunction)this.second;
            Executor executor = (Executor)this.third;
            return scheduler.delegate.scheduleAsync(task, executor);
      }
   }
}
