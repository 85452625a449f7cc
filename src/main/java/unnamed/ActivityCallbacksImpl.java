/*
 * On every activity creation, checks the activity is non-null and attaches AndroidX's
 * ReportFragment to it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacksImpl implements ActivityCallbacks {
    @Override // unnamed.ActivityCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Throws NullPointerException here if the activity is null, before the injection runs.
        activity.getClass();
        androidx.lifecycle.ReportFragment.injectIfNeededIn(activity);
    }
}
