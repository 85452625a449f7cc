/*
 * Holds the state for resuming owner.awaitResult: invokeSuspend stores the result, sets the sign
 * bit of label, and passes itself back to awaitResult.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public ResultOwner savedOwner;
   public final ResultOwner owner;

   public ResultContinuation(ResultOwner owner, SuspendContinuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.awaitResult(this);
   }
}
