/*
 * Channel-flow operator over one of two sources, chosen by type: 0 wraps a FoldOperation invoked
 * with the producer scope, and any other value wraps a FlowSource collected into that scope. Each
 * path hands COROUTINE_SUSPENDED back unchanged so the caller can suspend, and turns any other
 * result into the Unit singleton. For type 1 with capacity -3, collect tries to skip the channel
 * and run the source in the collector's own context, or in a merged context on the same
 * dispatcher. copyWith rebuilds the operator with new settings, keeping type 0 and mapping any
 * other type to 1.
 */
package unnamed;

public class FlowFuseOperator extends BaseChannelFlow {
    public final int type;
    public final Object source;

    public FlowFuseOperator(Object source, ContextChain context, int capacity, OverflowPolicy onBufferOverflow, int type) {
        super(context, capacity, onBufferOverflow);
        this.type = type;
        this.source = source;
    }

    @Override
    public Object collectTo(ProducerChannel scope, ContextHolder continuation) {
        int type = this.type;
        Object unit = UnitSingleton.INSTANCE;
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        switch (type) {
            case 0: {
                Object result = ((FoldOperation) source).invoke(scope, continuation);
                return result == suspended ? result : unit;
            }
            default: {
                // The SuspendingEmitter wrapper lets the FlowSource collect into the producer
                // scope.
                Object result = collectSource(new SuspendingEmitter(scope), continuation);
                return result == suspended ? result : unit;
            }
        }
    }

    @Override
    public Object collect(Emitter collector, ContextHolder continuation) {
        // Only type 1 has the direct path; every other type, including 0, goes straight to the
        // base collect.
        switch (type) {
            case 1: {
                int capacity = this.capacity;
                CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
                Object result;
                // Capacity -3: no buffer of its own, so the source may run directly in the collector's context
                if (capacity == -3) {
                    ContextChain consumerContext = continuation.getContext();
                    Boolean initial = Boolean.FALSE;
                    ContextFolder folder = new ContextFolder(2);
                    ContextChain context = this.context;
                    ContextChain newContext;
                    // The ContextFolder fold decides how the contexts join: false adds the flow's
                    // context to the consumer's with plus, and true merges them through
                    // mergeContexts.
                    if (!(Boolean) context.fold(initial, folder)) {
                        newContext = consumerContext.plus(context);
                    } else {
                        newContext = ContextUtils.mergeContexts(consumerContext, context, false);
                    }
                    // If joining changes nothing, no context switch is needed and the source is
                    // collected straight into the collector.
                    if (CommonUtils.areEqual(newContext, consumerContext)) {
                        result = collectSource(collector, continuation);
                        if (result == suspended) {
                            return result;
                        }
                        return UnitSingleton.INSTANCE;
                    }
                    DispatcherKey key = DispatcherKey.KEY;
                    // Same dispatcher but other elements differ: the source runs in newContext via
                    // runInContext. The collector is wrapped to emit in its own context unless it
                    // already is a SuspendingEmitter or PassThroughCollector.
                    if (CommonUtils.areEqual(newContext.get(key), consumerContext.get(key))) {
                        ContextChain collectorContext = continuation.getContext();
                        Emitter target = !(collector instanceof SuspendingEmitter) && !(collector instanceof PassThroughCollector)
                                ? new ContextSwitchingCollector(collector, collectorContext)
                                : collector;
                        FlowCollectTask task = new FlowCollectTask(this, null, 2);
                        result = CoroutineUtils.runInContext(newContext, target, ThreadContextUtils.threadContextOf(newContext), task, continuation);
                        if (result == suspended) {
                            return result;
                        }
                        return UnitSingleton.INSTANCE;
                    }
                }
                // Any other capacity, or a change of dispatcher, falls back to the base collect.
                result = super.collect(collector, continuation);
                if (result == suspended) {
                    return result;
                }
                return UnitSingleton.INSTANCE;
            }
            default:
                return super.collect(collector, continuation);
        }
    }

    @Override
    public BaseChannelFlow copyWith(ContextChain context, int capacity, OverflowPolicy onBufferOverflow) {
        int type = this.type;
        Object source = this.source;
        switch (type) {
            case 0:
                // The cast follows the type, so a copy of type 0 must still hold a FoldOperation
                // and any other copy a FlowSource.
                return new FlowFuseOperator((FoldOperation) source, context, capacity, onBufferOverflow, 0);
            default:
                return new FlowFuseOperator((FlowSource) source, context, capacity, onBufferOverflow, 1);
        }
    }

    public Object collectSource(Emitter collector, ContextHolder continuation) {
        Object result = ((FlowSource) source).collect(collector, continuation);
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitSingleton.INSTANCE;
    }

    @Override
    public final String toString() {
        int type = this.type;
        Object source = this.source;
        switch (type) {
            case 0:
                // Type 0 is shown as block[...] before the base description; other types show the
                // source itself.
                return "block[" + (FoldOperation) source + "] -> " + super.toString();
            default:
                return (FlowSource) source + " -> " + super.toString();
        }
    }
}
