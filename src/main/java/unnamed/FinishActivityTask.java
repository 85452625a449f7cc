package unnamed;

import android.app.Activity;

/**
 * Finishes an activity when run, so that the finish can be posted to the main thread. Kind 1 is
 * the launch task's finish after it handed the launch on; an activity already finishing is left.
 */
public final class FinishActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public FinishActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
