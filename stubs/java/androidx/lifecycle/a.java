package androidx.lifecycle;

import unnamed.TimeMark;

// Stand-in for LifecycleRegistry under its short name: e() takes an event under any of the
// program's names for Lifecycle.Event (matched by constant name), and c mirrors the current
// state under the program's name for Lifecycle.State.
public class a extends LifecycleRegistry {
    public TimeMark c;

    public a(LifecycleOwner owner) {
        super(owner);
        c = TimeMark.valueOf(getCurrentState().name());
    }

    /** Handles a lifecycle event. */
    public void e(Object event) {
        Event lifecycleEvent = event instanceof Event ? (Event) event : Event.valueOf(((Enum<?>) event).name());
        handleLifecycleEvent(lifecycleEvent);
    }

    @Override
    public void handleLifecycleEvent(Event event) {
        super.handleLifecycleEvent(event);
        c = TimeMark.valueOf(getCurrentState().name());
    }

    @Override
    public void setCurrentState(State state) {
        super.setCurrentState(state);
        c = TimeMark.valueOf(getCurrentState().name());
    }
}
