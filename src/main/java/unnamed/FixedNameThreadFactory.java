package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that gives every thread the same name (AppUtils.newIidExecutor's
 * "firebase-iid-executor"); threads are otherwise made as the default factory makes them.
 */
public final class FixedNameThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadFactory base = Executors.defaultThreadFactory();

    public FixedNameThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = base.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
