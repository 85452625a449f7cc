package unnamed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle event, in two forms:
 * <ul>
 * <li>the seven constants ON_CREATE .. ON_ANY, used like an enum (values(), ordinal(), name(),
 * compared by identity) by the lifecycle registries and observers;</li>
 * <li>an event or callback made by code: {@code new LifecycleEvent(type)}. LifecycleDispatcher2
 * sends codes 18 pause, 19 start, 20 stop, 21 create, 22 restart, 23 destroy, 24 low memory and
 * switches on {@link #type}. 2 is the factory of the shared store ({@link #createClient}); the
 * other codes PreferenceStore2, another version's store left out of the build, built as its codecs.</li>
 * </ul>
 */
public final class LifecycleEvent implements ClientFactory {
    public static final LifecycleEvent ON_CREATE = new LifecycleEvent("ON_CREATE", 0);
    public static final LifecycleEvent ON_START = new LifecycleEvent("ON_START", 1);
    public static final LifecycleEvent ON_RESUME = new LifecycleEvent("ON_RESUME", 2);
    public static final LifecycleEvent ON_PAUSE = new LifecycleEvent("ON_PAUSE", 3);
    public static final LifecycleEvent ON_STOP = new LifecycleEvent("ON_STOP", 4);
    public static final LifecycleEvent ON_DESTROY = new LifecycleEvent("ON_DESTROY", 5);
    public static final LifecycleEvent ON_ANY = new LifecycleEvent("ON_ANY", 6);

    private static final LifecycleEvent[] VALUES = {ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY};

    /** The code of a coded event; -1 for the constants. */
    public final int type;
    private final String name;
    private final int ordinal;

    private LifecycleEvent(String name, int ordinal) {
        this.type = -1;
        this.name = name;
        this.ordinal = ordinal;
    }

    public LifecycleEvent(int type) {
        this.type = type;
        this.name = "EVENT_" + type;
        this.ordinal = -1;
    }

    public static LifecycleEvent[] values() {
        return VALUES.clone();
    }

    public static LifecycleEvent valueOf(String name) {
        for (LifecycleEvent event : VALUES) {
            if (event.name.equals(name)) {
                return event;
            }
        }
        throw new IllegalArgumentException("No lifecycle event " + name);
    }

    /** The constant's position in values(); -1 for a coded event. */
    public int ordinal() {
        return this.ordinal;
    }

    public String name() {
        return this.name;
    }

    /** The state a lifecycle is in right after this event. */
    public Lifecycle.State getTargetState() {
        if (this == ON_CREATE || this == ON_STOP) {
            return Lifecycle.State.CREATED;
        }
        if (this == ON_START || this == ON_PAUSE) {
            return Lifecycle.State.STARTED;
        }
        if (this == ON_RESUME) {
            return Lifecycle.State.RESUMED;
        }
        if (this == ON_DESTROY) {
            return Lifecycle.State.DESTROYED;
        }
        throw new IllegalArgumentException(this.name + " has no target state");
    }

    /** Kind 2: the preference store shared by the application. */
    @Override
    public Object createClient(Context context) {
        if (this.type != 2) {
            throw new IllegalStateException("Not a store factory: " + this.name);
        }
        return new CacheStore();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
