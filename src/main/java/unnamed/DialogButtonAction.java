package unnamed;

import android.view.View;

/**
 * The restore dialog's (ActionHandler2) actions: 1 closes it (a button), 2 shows the next loading
 * message and 3 the hint (posted), 4 closes it and runs the result's action (a button).
 */
public final class DialogButtonAction implements View.OnClickListener, Runnable {
    public final ActionHandler2 dialog;
    public final int kind;

    public DialogButtonAction(ActionHandler2 dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        ActionHandler2 dialog = this.dialog;
        switch (kind) {
            case 2:
                dialog.nextLoadingStep();
                return;
            case 3:
                dialog.showHint();
                return;
            case 4:
                Runnable action = dialog.failureAction;
                dialog.failureAction = null;
                dialog.handle();
                if (action != null) {
                    action.run();
                }
                return;
            default:
                dialog.handle();
        }
    }
}
