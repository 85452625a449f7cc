/*
 * Tracks whether the app's activities are in the foreground by counting started and resumed
 * activities. A first start while inBackground is set clears that flag. A stop that leaves no
 * started activities calls notifyBackgroundIfReady, which sets the flag only while skipNextResume
 * is true. When the last resumed activity pauses, delayedCheck is posted to the handler after 700
 * ms, and the next first resume removes it from the handler unless skipNextResume is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public int startedCount = 0;
    public int resumedCount = 0;

    /**
     * Starts true, so the very first resume only clears this flag and leaves posted callbacks in
     * place.
     */
    public boolean skipNextResume = true;
    public boolean inBackground = true;

    public final CopyOnWriteArraySet<ForegroundListener> listeners = new CopyOnWriteArraySet<>();
    public final MultiTaskRunnable delayedCheck = new MultiTaskRunnable(26, this);
    public final Handler handler;

    public ForegroundTracker(Handler handler) {
        this.handler = handler;
    }

    public final void notifyBackgroundIfReady() {
        if (this.startedCount == 0 && this.skipNextResume) {
            Iterator<ForegroundListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().getClass();
            }
            this.inBackground = true;
        }
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
        // A pause with nothing started marks the app as not in the background.
        if (this.startedCount == 0) {
            this.inBackground = false;
        }
        int i = this.resumedCount;
        // Pausing when no resume was counted clears skipNextResume.
        if (i == 0) {
            this.skipNextResume = false;
        }
        // Clamped at zero so unbalanced pause calls cannot drive the count negative.
        this.resumedCount = Math.max(i - 1, 0);
        if (this.resumedCount == 0) {
            MultiTaskRunnable runnable = this.delayedCheck;
            Handler handler2 = this.handler;
            handler2.postDelayed(runnable, 700);
        }
    }

    public final void onActivityResumed(Activity activity) {
        int i = this.resumedCount + 1;
        this.resumedCount = i;
        // Only the 0→1 transition matters. For example, with two activities resumed, a third
        // resume leaves the handler's posted callbacks alone.
        if (i == 1) {
            if (this.skipNextResume) {
                this.skipNextResume = false;
                return;
            }
            this.handler.removeCallbacks(this.delayedCheck);
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
        int i = this.startedCount + 1;
        this.startedCount = i;
        if (i == 1 && this.inBackground) {
            Iterator<ForegroundListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().getClass();
            }
            this.inBackground = false;
        }
    }

    public final void onActivityStopped(Activity activity) {
        // Clamped at zero, like resumedCount.
        this.startedCount = Math.max(this.startedCount - 1, 0);
        notifyBackgroundIfReady();
    }
}
