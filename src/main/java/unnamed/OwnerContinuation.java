/*
 * Holds the state of a suspending call into CoroutineOwner: invokeSuspend stores the resumed
 * result and re-enters owner.resume, passing this object as the continuation.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public final CoroutineOwner owner;

    public OwnerContinuation(CoroutineOwner owner, SuspendContinuation3 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption, so resume can tell it
        // apart from a first call and resume from the saved fields.
        this.label |= Integer.MIN_VALUE;
        Object y = owner.resume(null, this);
        return y;
    }
}
