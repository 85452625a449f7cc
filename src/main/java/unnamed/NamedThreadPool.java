package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Adds nothing to ScheduledWorker but its executor: one scheduled thread made by the factory.
 */
public final class NamedThreadPool extends ScheduledWorker {

    public NamedThreadPool(ThreadFactory factory) {
        super(Executors.newScheduledThreadPool(1, factory));
    }
}
