package unnamed;

import java.util.function.BooleanSupplier;

public final class PlaybackSwitch implements BooleanSupplier
{
    public final ConnectionStateMachine state;
    public final boolean force;

    public PlaybackSwitch(ConnectionStateMachine state, boolean force)  {
        this.state = state;
        this.force = force;
    }

    @Override
    public final boolean getAsBoolean() {
        ConnectionStateMachine machine = this.state;
        int state = machine.state;
        boolean flag = this.force;
        // Already in state 2 with code 6: only a forced call changes anything, and only once, by
        // setting subCode to 1.
        if (state == 2 && machine.code == 6) {
            if (flag && machine.subCode != 1) {
                machine.subCode = 1;
                return true;
            }
            return false;
        }

        // Read before setState and the code write below. The old code carries over only if the
        // call is not forced, the state is 2 and isValidState allows it; otherwise it is 1.
        int subCode = !flag && state == 2 && ConnectionStateMachine.isValidState(machine.code) ? machine.code : 1;

        machine.setState(2, 0L);
        machine.code = 6;
        machine.subCode = subCode;

        return true;
    }
}
