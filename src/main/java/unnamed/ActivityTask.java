package unnamed;

import android.app.Activity;

/**
 * Kind 1 opens the billing manager from the activity, unless it is finishing.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 1:
            default:
                BillingNavigator.openBillingManager(activity);
        }
    }
}
