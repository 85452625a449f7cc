/*
 * Keeps the suspend state of a CoroutineTask call: label, result and saved locals. Each resume
 * stores the result and re-enters CoroutineTask.runSuspend with this object.
 */
package unnamed;

public final class ContinuationImpl extends SuspendContinuation3 {
    public int label;
    public Object result;
    public TaskHolder context;
    public CoroutineTask job;
    public final CoroutineTask owner;

    public ContinuationImpl(CoroutineTask owner, SuspendContinuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits unchanged before handing control
        // back.
        this.label |= Integer.MIN_VALUE;
        return CoroutineTask.runSuspend(this.owner, this);
    }
}
