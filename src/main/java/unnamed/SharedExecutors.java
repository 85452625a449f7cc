package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors the Instance ID requests share: DIRECT runs on the calling thread, CALLBACK on one
 * background thread.
 */
public final class SharedExecutors {
    public static final Executor DIRECT = Runnable::run;
    public static final Executor CALLBACK = Executors.newSingleThreadExecutor();

    private SharedExecutors() {
    }
}
