/*
 * State of a suspended emit call: invokeSuspend stores the result, sets label's sign bit, and
 * re-enters flow.emit with this continuation and a null value.
 */
package unnamed;

/** Continuation state for a suspending emit call. */
public final class EmitContinuation3 extends ContinuationBase {
  public int label;
  public Object result;
  public FlowEmitter sharedFlow;
  public Object savedValue;
  public final FlowEmitter flow;

  public EmitContinuation3(FlowEmitter stackFlow, Continuation cont) {
    super(cont);
    this.flow = stackFlow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
