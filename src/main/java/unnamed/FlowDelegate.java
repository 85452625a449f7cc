/*
 * Exposes a CoroutineOwner as a flow. Collecting hands the collector to it and always reports
 * suspension, and create wraps this delegate through ChannelFlowUtils with the given context,
 * capacity and overflow strategy.
 */
package unnamed;

public final class FlowDelegate implements SourceFlow, StreamFactory {
   public final CoroutineOwner flow;

   public FlowDelegate(CoroutineOwner flow) {
      this.flow = flow;
   }

   @Override
   public final Object collect(Emitter collector, Continuation continuation) {
      this.flow.collect(collector, continuation);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }

   @Override
   public final SourceFlow create(ContextChain context, int capacity, OverflowStrategy overflow) {
      return ChannelFlowUtils.create(this, context, capacity, overflow);
   }
}
