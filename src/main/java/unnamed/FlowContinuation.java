/*
 * Keeps what a suspending call in ScopeDelegate needs across a suspension. On resume it stores the
 * result, flags state and calls owner.execute with false and itself.
 */
package unnamed;

// Continuation of a suspending call in ScopeDelegate; resuming re-enters that call.
public final class FlowContinuation extends BaseContinuation {

    public int state;
    public ScopeDelegate scope;
    public hs0 job;
    public boolean started;
    public Object result;
    public final ScopeDelegate owner;

    public FlowContinuation(ScopeDelegate owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of state are left unchanged.
        state |= Integer.MIN_VALUE;
        return owner.execute(false, this);
    }
}
