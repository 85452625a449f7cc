/*
 * Resumes its owner: it records the result passed in, sets the sign bit of stateFlags, and
 * re-enters owner.runSuspend with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
   public int stateFlags;
   public Object result;
   public final ScopeDelegate owner;
   public ScopeDelegate cachedRequest;
   public ValueFunction cachedKey;
   public Entry cachedCallback;
   public String cachedTag;

   public SuspendContinuation5(ScopeDelegate owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR leaves the other bits of stateFlags as they were.
      this.stateFlags |= -2147483648;
      return this.owner.runSuspend(null, null, this);
   }
}
