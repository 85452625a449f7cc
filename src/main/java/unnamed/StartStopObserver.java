/*
 * Lifecycle observer that keeps its registry's started flag in step with start and stop events.
 * ON_START sets the flag, ON_STOP clears it, and every other event leaves it unchanged.
 */
package unnamed;

public final class StartStopObserver implements StateObserver {
    public final StateRegistry owner;

    public StartStopObserver(StateRegistry registry) {
        this.owner = registry;
    }

    /**
     * Called on state transition - forwards START/STOP events to the registry.
     */
    @Override
    public final void onStateChanged(ActivityHost source, LifecycleEvent event) {
        StateRegistry self = this.owner;
        self.getClass();
        if (event == LifecycleEvent.ON_START) {
            self.started = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            self.started = false;
        }
    }
}
