package unnamed;

/**
 * Subscriber that invokes the provided [onError] lambda upon receiving an error.
 * Does not support cancellation.
 *
 * @constructor Creates a subscriber with an `onError` callback.
 */
public final class ErrorCallbackSubscriber extends ContinuationBase2 {
   /**
    * @param onError Invoked upon a call of [handleException], with the `error`.
    */
   public final ValueFunction onError;

   public ErrorCallbackSubscriber(ValueFunction onError){

      super();
      this.onError = onError;
   }

   @Override
   public boolean isCancellable(){

      // Always false, so cancellation is not honoured; errors still reach onError.
      return false;
   }

   @Override
   public void handleException(Throwable error){
      // Runs on the caller's thread, and exceptions from onError propagate back to the caller.
      this.onError.invoke(error);
   }
}
