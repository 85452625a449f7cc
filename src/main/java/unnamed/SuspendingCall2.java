/*
 * Continuation for a suspending StateMachine call. invokeSuspend stores the resumed value, sets
 * the top bit of state, and reruns the machine with this continuation as its last argument.
 */
package unnamed;

public final class SuspendingCall2
        extends ContinuationBase
{

    public final StateMachine machine;

    public Object result;

    public SerializableInt pending;

    public int state;

    public SuspendingCall2(StateMachine machine, ContinuationBase continuation)
    {
        super(continuation);

        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x8000_0000;

        return machine.run(null, false, this);
    }

}
