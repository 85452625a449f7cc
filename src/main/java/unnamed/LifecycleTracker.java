package unnamed;

public final class LifecycleTracker {
    public LifecycleState lowestState;
    public StateObserver delegate;

    public void onLifecycleEvent(ActivityHost activityHost, LifecycleEvent lifecycleEvent) {
        LifecycleState state = lifecycleEvent.getTargetState();
        LifecycleState old = lowestState;
        // While the delegate runs, lowestState is the lower of the previous and the target state;
        // afterwards it is the target.
        lowestState = state.compareTo(old) < 0 ? state : old;
        delegate.onStateChanged(activityHost, lifecycleEvent);
        lowestState = state;
    }
}
