/*
 * Callbacks added to each activity that track starts and forward resumes to the shared process
 * lifecycle owner.
 */
package unnamed;

import android.app.Activity;

public final class PostActivityCallbacks extends LifecycleCallbacksBase {
    final ProcessLifecycleOwner owner;

    public PostActivityCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        // getClass() throws NullPointerException if the activity is null.
        activity.getClass();
        ProcessLifecycleOwner p = owner;
        int i = p.startedCount = p.startedCount + 1;
        // Only the first started activity, count 0 to 1, resends ON_START, and only after a stop
        // was sent; clearing the flag makes it fire once per stop.
        if (i == 1) {
            if (p.stopSent) {
                p.registry.handleEvent(LifecycleEvent.ON_START);
                p.stopSent = false;
            }
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        owner.dispatchOnResume();
    }
}
