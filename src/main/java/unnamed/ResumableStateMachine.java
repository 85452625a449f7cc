/*
 * A continuation that StateMachine.b resumes through: invokeSuspend saves the resumed value in
 * state and sets the sign bit of outerState while keeping its other bits. It then calls
 * StateMachine.b again with resultPropagation and this object.
 */
package unnamed;

public final class ResumableStateMachine extends ContinuationBase {

    public StateMachine owner;

    public int outerState;

    public Object state;

    public FlowCollector result;

    public final StateMachine resultPropagation;

    public ResumableStateMachine(final StateMachine resultPropagation, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.resultPropagation = resultPropagation;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(final Object state) {
        this.state = state;
        this.outerState |= Integer.MIN_VALUE;
        return StateMachine.b(this.resultPropagation, this);
    }
}
