/*
 * Lifecycle callbacks that keep at most one live BaseLauncherActivity. When a new one is created
 * while an older tracked one is still running, the older one is finished and a weak reference to
 * the new one replaces it. Separate counters track started activities of every type and
 * created-but-not-destroyed launcher activities.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SingleActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Changed by every activity's start and stop, not only launcher activities.
     */
    public int startedCount;
    public int aliveCount;
    /**
     * Held weakly so tracking does not keep a destroyed activity in memory.
     */
    public WeakReference currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof BaseLauncherActivity) {
            Object previous = null;

            Reference weakReference = currentActivity;
            if (weakReference != null) {
                previous = (BaseLauncherActivity) weakReference.get();
            }

            // Only an older, different activity that is neither finishing nor destroyed is
            // finished; re-creating the same instance or an already closing one leaves it alone.
            if (previous != null && previous != activity && !((BaseLauncherActivity) previous).isFinishing() && !((BaseLauncherActivity) previous).isDestroyed() && currentActivity != null) {
                Object tracked = (Activity) currentActivity.get();

                if (tracked != null && !((Activity) tracked).isFinishing() && !((Activity) tracked).isDestroyed()) {
                    ((Activity) tracked).finish();
                }
            }

            // The new activity always becomes the tracked one, even when the previous one could
            // not be finished.
            currentActivity = new WeakReference((BaseLauncherActivity) activity);
            aliveCount++;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseLauncherActivity) {
            Reference weakReference = currentActivity;
            BaseLauncherActivity tracked;

            if (weakReference == null) {
                tracked = null;
            } else {
                tracked = (BaseLauncherActivity) weakReference.get();
            }

            // Never drops below zero, even if a destroy arrives without a matching create.
            int count = aliveCount;
            if (count > 0) {
                aliveCount = count - 1;
            }

            // The reference is cleared only if the destroyed activity is still the tracked one, so
            // destroying an old instance keeps the newer one tracked.
            if (tracked == activity) {
                currentActivity = null;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount--;
    }
}
