package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The run state of a task that may run at most once: it starts NOT_RUN and is moved on by
 * compare-and-set, so only one caller can start or cancel it.
 */
public final class NonReentrantTask extends AtomicReference<Object> {
    public static int sequence;

    public NonReentrantTask() {
        super(TaskRunState.NOT_RUN);
        sequence++;
    }
}
