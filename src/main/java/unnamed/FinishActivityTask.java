package unnamed;

import android.app.Activity;

/** Finishes an activity, by kind: 1 finishes it (SwitchTaskRunnable 17 posts it to the main thread). */
public final class FinishActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public FinishActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
