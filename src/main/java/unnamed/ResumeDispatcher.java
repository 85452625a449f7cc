/*
 * Completion handler whose kind picks its behavior. Kind 0 reports itself cancelled; when invoked,
 * it derives a new cause from the continuation and the job, settles u21's state field by
 * compare-and-set, and may then pass the cause on to n. Every other kind ignores the cause and
 * resumes the continuation with Unit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeDispatcher extends ParentJobNode
{
    public final int kind;
    public final s50 continuation;

    public ResumeDispatcher(s50 continuation, int kind)
    {
        this.kind = kind;
        this.continuation = continuation;

    }

    @Override
	public final boolean isCancelled()
    {
        switch(this.kind)
        {
        case 0:
            return true;

        default:
            return false;
        }
    }

    @Override
	public final void invoke(Throwable cause)
    {
        switch(this.kind)
        {
        case 0:
            s50 awkwardProxy = this.continuation;
            // The incoming cause is replaced here, and only this derived value is used below.
            cause = awkwardProxy.r(getJob());
            if(awkwardProxy.x())
            {
                u21 dispatchedContinuation = (u21)awkwardProxy.d;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = u21.h;
label0:
                while(true)
                {
                    // Each failed swap re-reads the field, since another thread may change it
                    // between the read and the compare-and-set.
                    Object oldValue = atomicReferenceFieldUpdater.get(dispatchedContinuation);
                    Marker naturalRoot = ResumeState.CLAIMED;
                    // If the field holds CLAIMED, the cause is stored in its place and the method
                    // returns without calling n or p. If the value changed meanwhile, the outer
                    // loop starts over.
                    if(ClampUtils.areEqual(oldValue, naturalRoot))
                    {
                        do
                        {
                            if(atomicReferenceFieldUpdater.compareAndSet(dispatchedContinuation, naturalRoot, cause))
                                return;
                        } while(atomicReferenceFieldUpdater.get(dispatchedContinuation) == naturalRoot);
                        continue;
                    }
                    // A Throwable already stored ends the call with nothing more done.
                    if(oldValue instanceof Throwable)
                        return;
                    // Any other value is cleared to null, and control reaches n only after that
                    // swap succeeds.
                    do
                    {
                        if(atomicReferenceFieldUpdater.compareAndSet(dispatchedContinuation, oldValue, null))
                            break label0;
                    } while(atomicReferenceFieldUpdater.get(dispatchedContinuation) == oldValue);
                }
            }
            awkwardProxy.n(cause);
            if(!awkwardProxy.x())
                awkwardProxy.p();
            return;

        default:
            // Other kinds resume with Unit and ignore cause.
            continuation.resumeWith(UnitSingleton.INSTANCE);
            return;
        }
    }
}
