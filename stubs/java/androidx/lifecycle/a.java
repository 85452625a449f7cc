package androidx.lifecycle;

// Stand-in for LifecycleRegistry under its short name: e() takes an event under any of the
// program's names for Lifecycle.Event (matched by constant name), and c mirrors the current
// state.
public class a extends LifecycleRegistry {
    public State c;

    public a(LifecycleOwner owner) {
        super(owner);
        c = getCurrentState();
    }

    /** Handles a lifecycle event. */
    public void e(Object event) {
        Event lifecycleEvent = event instanceof Event ? (Event) event : Event.valueOf(((Enum<?>) event).name());
        handleLifecycleEvent(lifecycleEvent);
    }

    @Override
    public void handleLifecycleEvent(Event event) {
        super.handleLifecycleEvent(event);
        c = getCurrentState();
    }

    @Override
    public void setCurrentState(State state) {
        super.setCurrentState(state);
        c = getCurrentState();
    }
}
