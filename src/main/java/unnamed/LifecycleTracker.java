/*
 * Forwards each lifecycle event to a delegate, holding lowestState at the lower of the old and
 * target states during the call and at the target state afterwards.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleTracker {
    public Lifecycle.State lowestState;
    public StateObserver delegate;

    /**
     * delegate and lowestState must be set before the first event.
     */
    public void onLifecycleEvent(ActivityHost activityHost, LifecycleEvent lifecycleEvent) {
        Lifecycle.State state = lifecycleEvent.getTargetState();
        Lifecycle.State old = lowestState;
        lowestState = state.compareTo(old) < 0 ? state : old;
        delegate.onStateChanged(activityHost, lifecycleEvent);
        lowestState = state;
    }
}
