package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Part of the analytics stand-in: the measurement session; activeState is true while an activity
 * of the app is in front (the lifecycle callbacks set and clear it).
 */
public final class SessionModule {
    public final AtomicBoolean activeState = new AtomicBoolean(false);
}
