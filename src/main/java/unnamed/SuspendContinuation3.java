/*
 * Continuation for ItemStream.collect: invokeSuspend stores the result, flags the label and
 * re-enters collect with this same object.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {
    public final ItemStream owner;

    public Object result;
    public int label;
    public DynamicHolder state;

    public SuspendContinuation3(ItemStream state, BaseContinuation completion) {
        super(completion);
        this.owner = state;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // Setting the sign bit lets collect tell a resumed call from a fresh one while keeping the
        // low bits of the state label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
