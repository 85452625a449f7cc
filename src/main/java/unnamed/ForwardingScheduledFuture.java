/*
 * Combines two futures into one object that is both a ScheduledFuture and a ListenableFuture.
 * Results, completion, cancellation state and listeners come from the listenable delegate. Delay
 * and ordering among Delayed objects come from the scheduled delegate. Cancelling goes to the
 * listenable delegate first and reaches the scheduled one only when that first cancel succeeds.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingScheduledFuture extends com.google.common.collect.ForwardingObject implements ScheduledFuture, ListenableFuture, Future {
   public final com.google.common.util.concurrent.ListenableFuture listenableDelegate;
   public final ScheduledFuture scheduledDelegate;

   public ForwardingScheduledFuture(com.google.common.util.concurrent.ListenableFuture listenableDelegate, ScheduledFuture scheduledDelegate) {
      this.listenableDelegate = listenableDelegate;
      this.scheduledDelegate = scheduledDelegate;
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      this.listenableDelegate.addListener(listener, executor);
   }

   /**
    * The cast throws ClassCastException if other is not a Delayed.
    */
   @Override
   public final int compareTo(Object other) {
      Delayed delayed = (Delayed)other;
      return this.scheduledDelegate.compareTo(delayed);
   }

   /**
    * ForwardingObject builds toString from this delegate, so the listenable future is the one
    * shown.
    */
   @Override
   public final Object delegate() {
      return this.listenableDelegate;
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.listenableDelegate.get();
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return this.scheduledDelegate.getDelay(unit);
   }

   @Override
   public final boolean isCancelled() {
      return this.listenableDelegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.listenableDelegate.isDone();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.listenableDelegate.get(timeout, unit);
   }

   public final boolean cancelFuture(boolean mayInterruptIfRunning) {
      return this.listenableDelegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      // If the listenable future is already done or cancelled, cancel returns false and the
      // scheduled task is left alone. The scheduled delegate's own cancel result is ignored.
      boolean cancelled = this.cancelFuture(mayInterruptIfRunning);
      if (cancelled) {
         this.scheduledDelegate.cancel(mayInterruptIfRunning);
      }

      return cancelled;
   }
}
