package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the User Messaging Platform's watcher of the activity a consent form is shown
 * over: when that activity is destroyed, the form lets go of it.
 */
public final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final ConsentFormState owner;

    public LifecycleWatcher(ConsentFormState owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (owner.activityHolder.activity == activity) {
            owner.activityHolder.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
