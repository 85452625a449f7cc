/*
 * Bridges Android activity lifecycle callbacks to an ActivityStateListener, passing on only pause
 * and resume events; every other callback just null-checks its arguments and does nothing. The
 * listener is fixed at construction and shared by every activity these callbacks are registered
 * for.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final ActivityStateListener listener;

    public ActivityLifecycleListener(ActivityStateListener listener) {
        // Calling getClass() throws NullPointerException on a null listener, so construction fails
        // at once instead of on the first pause or resume.
        listener.getClass();
        this.listener = listener;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        // Fires on any activity's pause; which activity paused is not passed on to the listener.
        this.listener.onPaused();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.listener.onResumed();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }
}
