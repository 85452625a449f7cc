/*
 * A continuation that stores the value it is resumed with, sets the top bit of labelBits, and
 * passes itself back to SuspendingOwner.resumeWith together with its owner and a null argument.
 */
package unnamed;

public final class ResumeContinuation3 extends ContinuationBase
{
    public Object savedState;
    public Object suspendResult;
    public int labelBits;
    public final SuspendingOwner owner;

    public ResumeContinuation3(SuspendingOwner owner, SuspendContinuation3 completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.suspendResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendingOwner.resumeWith(this.owner, null, this);
    }
}
