package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * An {@link ActivityHost} backed by an activity.
 */
public final class ActivityHostImpl implements ActivityHost {
    public final Activity activity;

    public ActivityHostImpl(Activity activity) {
        this.activity = activity;
    }

    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }
}
