/*
 * Emitter that stores the incoming value on the TaskGuard, the same way for every type, and then
 * always throws a FlowAbortException carrying itself.
 */
package unnamed;

public final class SignalEmitter implements Emitter {

  public final int type;
  public final TaskGuard data;

  public SignalEmitter(int type, TaskGuard data) {
    this.type = type;
    this.data = data;
  }

  @Override
  public final Object emit(Object resolveSignal, ContextHolder rejectSignal) {
    if (type != 0) {
      data.value = resolveSignal;
    } else {
      data.value = resolveSignal;
    }
    throw new FlowAbortException(this);
  }
}
