package unnamed;

import java.util.function.BooleanSupplier;

/**
 * A change of the desk state machine run through its guard: kind 0 makes text the pending action
 * key (e.g. "folder:<id>" while a folder's menu is open), which the next back step clears.
 */
public final class TextSupplier implements BooleanSupplier {
    public final ConnectionStateMachine machine;
    public final String text;
    public final int kind;

    public TextSupplier(ConnectionStateMachine machine, String text, int kind) {
        this.machine = machine;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public boolean getAsBoolean() {
        switch (this.kind) {
            case 0:
                this.machine.pending = this.text;
                return true;
            default:
                return false;
        }
    }
}
