package unnamed;

import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/**
 * A desk state machine transition run through its guard; true when it changed the state. States:
 * 1 desktop, 2 start panel (code = its page: 1 home, 2 apps, 4 pinned, 5 recommended, 7 the power
 * menu over it, 8 profile), 3 folder window, 4 quick settings, 5 overflow panel, 6 calendar.
 * <ul>
 * <li>0: the start button (or an upward swipe) opens the start panel at home, or closes it.</li>
 * <li>1: the taskbar's overflow arrow opens or closes the overflow panel.</li>
 * <li>2: the taskbar's status area opens or closes quick settings.</li>
 * <li>3: the overflow panel's manage button: the start panel's app list.</li>
 * <li>4, 5 (add apps from the desktop menu): the start panel's app list.</li>
 * <li>6: the start panel's profile page.</li>
 * <li>7: the power menu over the start panel.</li>
 * <li>8: the pinned folder's page.</li>
 * <li>9: the folder window is minimized (its stamp kept in resumeAt); 12 restores it.</li>
 * <li>10: the recent section's full, recommended list.</li>
 * <li>11: the clock opens or closes the calendar.</li>
 * </ul>
 */
public final class ActionCommand implements BooleanSupplier {
    public final ConnectionStateMachine machine;
    public final int kind;

    public ActionCommand(ConnectionStateMachine machine, int kind) {
        this.machine = machine;
        this.kind = kind;
    }

    @Override
    public boolean getAsBoolean() {
        ConnectionStateMachine m = this.machine;
        switch (this.kind) {
            case 0:
                if (m.state == 2) {
                    m.setState(1, 0L);
                    return true;
                }
                return openStart(1);
            case 1:
                return toggle(5);
            case 2:
                return toggle(4);
            case 3:
            case 4:
            case 5:
                return openStart(2);
            case 6:
                return openStart(8);
            case 7:
                return openStart(7);
            case 8:
                return openStart(4);
            case 9:
                if (m.state != 3) return false;
                m.resumeTimer();
                return true;
            case 10:
                return openStart(5);
            case 11:
                return toggle(6);
            case 12:
                if (m.state == 3) return false;
                m.setState(3, m.resumeAt != 0L ? m.resumeAt : SystemClock.uptimeMillis());
                return true;
            default:
                return false;
        }
    }

    /** Shows the start panel at page code; false when it already shows it. */
    public boolean openStart(int code) {
        ConnectionStateMachine m = this.machine;
        if (m.state == 2 && m.code == code) return false;
        m.setState(2, 0L);
        m.code = code;
        return true;
    }

    /** Opens the panel state, or goes back to the desktop when it is open. */
    public boolean toggle(int panel) {
        ConnectionStateMachine m = this.machine;
        m.setState(m.state == panel ? 1 : panel, 0L);
        return true;
    }
}
