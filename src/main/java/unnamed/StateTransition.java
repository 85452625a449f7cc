package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Puts the desk's state machine back in the state a launch snapshot saved (LauncherLayout restores
 * the start view this way before its scroll state), stamped with the given time.
 */
public final class StateTransition implements BooleanSupplier {
    public final ConnectionStateMachine machine;
    public final int state;
    public final long time;

    public StateTransition(ConnectionStateMachine machine, int state, long time) {
        this.machine = machine;
        this.state = state;
        this.time = time;
    }

    @Override
    public boolean getAsBoolean() {
        machine.setState(state, time);
        return true;
    }
}
