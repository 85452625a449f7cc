/*
 * invokeSuspend stores the resumed value, sets the top bit of stateBits and re-enters
 * SuspendRunner.invoke, passing itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {

    public final SuspendRunner owner;
    public int stateBits;
    public Object result;

    public SuspendContinuation2(SuspendRunner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.stateBits |= Integer.MIN_VALUE;
        return SuspendRunner.invoke(this.owner, this);
    }
}
