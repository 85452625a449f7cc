package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Remembers, for the whole process, whether the first frame has been drawn.
 */
public final class FirstDrawTracker {
    private static final FirstDrawTracker INSTANCE = new FirstDrawTracker();
    public final AtomicBoolean firstDrawDone = new AtomicBoolean();

    public static FirstDrawTracker getInstance() {
        return INSTANCE;
    }
}
