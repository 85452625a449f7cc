package unnamed;

/**
 * Told when a watched state changes. Two kinds of state use it: a lifecycle owner's events
 * (StartStopObserver through LifecycleTracker: the host and the event it moved through) and the
 * first-run draft, which AppController's observer gets each time onboarding replaces it.
 * Implementers override the one they watch.
 */
public interface StateObserver {
    default void onStateChanged(ActivityHost source, LifecycleEvent event) {
    }

    default void onStateChanged(FirstRunDraft draft) {
    }
}
