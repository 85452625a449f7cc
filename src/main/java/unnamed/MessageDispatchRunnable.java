/*
 * Runnable that opens the billing manager for the dispatcher's primary object.
 */
package unnamed;

public final class MessageDispatchRunnable implements Runnable {
   public final int switchValue_;
   public final TaskDispatcher2 holder_;

   public MessageDispatchRunnable(TaskDispatcher2 taskDispatcher2, int i) {
      this.switchValue_ = i;
      this.holder_ = taskDispatcher2;
   }

   @Override
   public final void run() {
      int i = this.switchValue_;
      TaskDispatcher2 taskDispatcher2 = this.holder_;
      // Every switch value runs the same call; primary must be a Context, or the cast throws
      // ClassCastException.
      switch (i) {
          case 0:
          case 1:
          default:
             BillingNavigator.openBillingManager((android.content.Context) taskDispatcher2.primary);
      }

   }
}
