package unnamed;

import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/**
 * A step of the desk state machine taken for an item, run through its guard.
 * <ul>
 * <li>0: an item drag (target the item or its id) may start only where the desk may be edited:
 * at rest on the desktop (state 1) or in a folder (state 3), with no transition running.</li>
 * <li>1: the desk moves into the folder whose id is target (state 3, stamped now), as
 * DeskView.openFolder does.</li>
 * </ul>
 */
public final class ItemAction implements BooleanSupplier {
    public final int kind;
    public final Object target;
    public final ConnectionStateMachine machine;

    public ItemAction(int kind, Object target, ConnectionStateMachine machine) {
        this.kind = kind;
        this.target = target;
        this.machine = machine;
    }

    @Override
    public boolean getAsBoolean() {
        switch (this.kind) {
            case 0: {
                int state = machine.state;
                return (state == 1 || state == 3) && machine.phase == 1;
            }
            case 1:
                machine.setState(3, SystemClock.uptimeMillis());
                return true;
            default:
                return false;
        }
    }
}
