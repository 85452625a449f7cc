package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacksImpl implements ActivityCallbacks {
    @Override // unnamed.ActivityCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int i = DefaultModeFactory.DEFAULT_FLAGS;
        ActivityTracker.track(activity);
    }
}
