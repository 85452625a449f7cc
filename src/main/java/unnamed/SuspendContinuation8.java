/*
 * Carries the state of a suspended ImageLoader.collectFlow call. On resume it stores the result,
 * sets label's top bit and calls collectFlow again with itself, always reporting suspension.
 */
package unnamed;

public final class SuspendContinuation8 extends ContinuationBase {
    public final ImageLoader owner;
    public Object result;
    public int label;

    public SuspendContinuation8(ImageLoader owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.collectFlow(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
