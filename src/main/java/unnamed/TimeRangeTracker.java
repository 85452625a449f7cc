/*
 * Wraps a lifecycle observer. While its onStateChanged runs, minTime holds the lower of the
 * event's target state and the stored state; afterwards minTime is the event's target state.
 */
package unnamed;

public final class TimeRangeTracker {
    public androidx.lifecycle.LifecycleEventObserver delegate;
    public androidx.lifecycle.Lifecycle.State minTime;

    public final void track(androidx.lifecycle.LifecycleOwner context, androidx.lifecycle.Lifecycle.Event source) {
        androidx.lifecycle.Lifecycle.State now = source.getTargetState();
        androidx.lifecycle.Lifecycle.State current = now;

        androidx.lifecycle.Lifecycle.State minTime = this.minTime;
        // getClass() fails fast when minTime is null, so it must be set before the first track
        // call.
        minTime.getClass();
        // Keep the earlier of the two marks while the delegate runs.
        if (current.compareTo(minTime) >= 0) {
            current = minTime;
        }

        this.minTime = current;
        this.delegate.onStateChanged(context, source);
        this.minTime = now;
    }
}
