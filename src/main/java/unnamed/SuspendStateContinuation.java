/*
 * Saves RequestCoordinator.process's locals across a suspension; on resume it stores the result,
 * sets the sign bit of label and calls process again with itself.
 */
package unnamed;

public final class SuspendStateContinuation extends ContinuationBase {
    public int label;
    public Requester requester;
    public String key;
    public String[] keys;
    public int count;
    public int index;
    public Object result;
    public final RequestCoordinator owner;

    public SuspendStateContinuation(RequestCoordinator owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks this continuation as resumed rather than new.
        this.label |= Integer.MIN_VALUE;
        return RequestCoordinator.process(this.owner, null, 0, this);
    }
}
