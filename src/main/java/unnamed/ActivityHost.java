package unnamed;

import android.content.Intent;

/**
 * Something backed by an activity that can start other activities and whose lifecycle events
 * observers get (LifecycleTracker, StartStopObserver). The launcher activity is the usual one;
 * ActivityHostImpl wraps a plain activity.
 */
public interface ActivityHost {
    void startActivity(Intent intent);
}
