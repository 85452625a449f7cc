package unnamed;

import android.app.Activity;

/**
 * A dialog step posted to the main thread: 0 places the card again after its content changed,
 * 1 and 3 dismiss, 2 starts the show animation. The other form (kind 2 with a task) runs a task
 * for an activity that is still alive.
 */
public final class DialogRunnable implements Runnable, StateCallbacks {
    public final int kind;
    public final BaseDialogView dialog;
    public final Runnable task;
    public final Activity activity;

    public DialogRunnable(BaseDialogView dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.task = null;
        this.activity = null;
    }

    // The flag only tells this overload apart.
    public DialogRunnable(Runnable task, Activity activity, boolean unused, int kind) {
        this.kind = kind;
        this.dialog = null;
        this.task = task;
        this.activity = activity;
    }

    /** The task form as a rewarded dialog's listener: an earned reward runs the task. */
    @Override
    public void onStart() {
        run();
    }

    @Override
    public void onHide() {
    }

    /** The upgrade choice: the billing screen. */
    @Override
    public void onDismiss() {
        BillingNavigator.openBillingManager(this.activity);
    }

    @Override
    public void run() {
        if (this.dialog == null) {
            if (this.task != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                this.task.run();
            }
            return;
        }
        switch (this.kind) {
            case 0:
                this.dialog.updatePosition();
                return;
            case 2:
                this.dialog.startShowAnimation();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
