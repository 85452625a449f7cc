package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Adds nothing to ScheduledWorker; the factory is passed straight through.
 */
public final class NamedThreadPool extends ScheduledWorker {

    public NamedThreadPool(ThreadFactory factory) {
        super(factory);
    }
}
