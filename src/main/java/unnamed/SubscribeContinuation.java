/*
 * Suspendable block that writes a key under an owner through the PreferenceEditor passed as
 * receiver. invoke calls create to build a new instance bound to that receiver and completion,
 * runs its body immediately, and returns the unit result.
 */
package unnamed;

public final class SubscribeContinuation extends SuspendBlock implements PairFunction {
   public Object receiver;
   public final StringKey owner;
   public final Long key;

   public SubscribeContinuation(StringKey owner, Long key, ContextHolder completion) {
      super(2, completion);
      this.owner = owner;
      this.key = key;
   }

   @Override
   public final ContextHolder create(Object receiver, ContextHolder completion) {
      SubscribeContinuation continuation = new SubscribeContinuation(this.owner, this.key, completion);
      continuation.receiver = receiver;
      return continuation;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      SubscribeContinuation continuation = (SubscribeContinuation)this.create((PreferenceEditor)receiver, (ContextHolder)completion);
      VoidResult done = VoidResult.INSTANCE;
      continuation.invokeSuspend(done);
      return done;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // receiver is assigned only in create, so on an instance made directly by the constructor
      // the set call throws NullPointerException.
      ResultChecks.throwOnFailure(result);
      ((PreferenceEditor)this.receiver).set(this.owner, this.key);
      return VoidResult.INSTANCE;
   }
}
