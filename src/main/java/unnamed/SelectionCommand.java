package unnamed;

import java.util.function.BooleanSupplier;

/**
 * A change of the desk state machine's selection, run through its guard: kind 0 sets the
 * selection mode (sub code) to value.
 */
public final class SelectionCommand implements BooleanSupplier {
    public final ConnectionStateMachine machine;
    public final int value;
    public final int kind;

    public SelectionCommand(ConnectionStateMachine machine, int value, int kind) {
        this.machine = machine;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean getAsBoolean() {
        switch (this.kind) {
            case 0:
                return this.machine.trySetSubCode(this.value);
            default:
                return false;
        }
    }
}
