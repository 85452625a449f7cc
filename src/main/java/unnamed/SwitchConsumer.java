package unnamed;

import java.util.function.Consumer;

/**
 * LauncherTouchController's window steps, applied to a window view (other candidates are skipped):
 * kinds 0 and 1 dismiss a window when a drag starts (IndexedTaskRunnable kind 11 picks it by
 * layout), kind 4 clears the gesture it recorded on a new down, kind 5 ends the gesture after a tap.
 */
public final class SwitchConsumer implements Consumer {
    public final int kind;

    public SwitchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object candidate) {
        if (!(candidate instanceof WindowContainerView)) {
            return;
        }
        WindowContainerView window = (WindowContainerView) candidate;
        switch (kind) {
            case 4:
                window.setGestureType(-1);
                break;
            case 5:
                window.onGestureEnd();
                break;
            default:
                window.notifyWindowDismiss();
                break;
        }
    }
}
