package org.greenrobot.eventbus;

// Stand-in for EventBus under the short name that some callers use; it hands on to the default
// EventBus.
public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus. */
    public static c_2 aio() {
        return DEFAULT;
    }

    /** Posts an event to the default bus. */
    public void ch(Object event) {
        bus.post(event);
    }
}
