/*
 * Coroutine that, when run, fails itself with a TimeoutCause whose message gives its wait:
 * timeMillis 1500 reads "Timed out waiting for 1500 ms". R extends the base description with
 * "(timeMillis=1500)". The continuation supplies both the delegate and its context.
 */
package unnamed;

public final class TimeoutCoroutine extends AbstractCoroutine implements Runnable {
   public final long timeMillis;

   public TimeoutCoroutine(long timeMillis, SuspendContinuation3 continuation) {
      super(continuation, continuation.getContext());
      this.timeMillis = timeMillis;
   }

   @Override
   public final String R() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.R());
      builder.append("(timeMillis=");
      builder.append(this.timeMillis);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final void run() {
      AppUtils3.dispatcherOf(this.c);
      StringBuilder builder = new StringBuilder();
      builder.append("Timed out waiting for ");
      builder.append(this.timeMillis);
      builder.append(" ms");
      this.completeExceptionally(new TimeoutCause(builder.toString(), this));
   }
}
