/*
 * Continuation that stores the resumed value, sets the sign bit of label, and calls owner.execute
 * again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
  public Object result;
  public int label;
  public final SuspendOwner owner;

  public ResumeContinuation(SuspendOwner owner, ContinuationBase resume) {
    super(resume);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    result = value;
    label |= Integer.MIN_VALUE;
    return owner.execute(null, this);
  }
}
