package unnamed;

import android.content.DialogInterface;

/**
 * Runs when a dialog or panel goes away. Kind 0 tells the DialogCallbacks of a card dialog that
 * its dialog was dismissed. As a Runnable it does the same, for holders that keep a dismiss
 * action.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener, Runnable {
    public final int kind;
    public final Object target;

    public DismissCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DialogCallbacks) target).onDismissed();
                return;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
