/*
 * Continuation for a suspended emit: on resume it stores the result, sets the sign bit of state,
 * and calls the collector's emit again, passing itself.
 */
package unnamed;

public final class FlowEmitContinuation extends ContinuationBase {
  public int state;
  public Object result;
  public final ValueCollector flow;

  public FlowEmitContinuation(ValueCollector collector, ContextHolder contextHolder) {
    super(contextHolder);
    this.flow = collector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
