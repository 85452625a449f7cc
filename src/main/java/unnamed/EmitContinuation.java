/*
 * Continuation for FlowEmitter.emit: invokeSuspend saves the resumed value, sets the sign bit of
 * resultFlags and re-enters owner.emit with itself to carry on.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
   public Object result;
   public int resultFlags;
   public final FlowEmitter owner;

   public EmitContinuation(FlowEmitter owner, ContextHolder completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.emit((Object)null, (Object)this);
   }
}
