package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Part of the analytics stand-in: the measurement session; activeState is true while an activity
 * of the app is in front (the lifecycle callbacks set and clear it).
 */
public final class SessionModule {
    public final AtomicBoolean activeState = new AtomicBoolean(false);
    /** When the session was last seen engaged (wall clock ms). */
    public final Timestamp timestamp = new Timestamp();

    public static final class Timestamp {
        public volatile long value;

        public void update(long now) {
            this.value = now;
        }
    }
}
