/*
 * Creates threads through the platform default factory, wrapping each runnable in a TaskRunner
 * together with this factory, which carries the priority and thread policy, and naming each thread
 * from the prefix and a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Atomic, so threads created at the same time still get distinct numbers, starting at 0.
     */
    public final AtomicLong threadCounter = new AtomicLong();
    public final String namePrefix;
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory3(final String namePrefix, final int threadPriority, final StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final TaskRunner initRunnable = new TaskRunner(9, this, runnable);
        final Thread thread = defaultFactory.newThread(initRunnable);
        // Prefix "io" gives "io Thread #0", then "io Thread #1"; Locale.ROOT keeps the digits
        // unlocalised.
        thread.setName(namePrefix.concat(String.format(Locale.ROOT, " Thread #%d", threadCounter.getAndIncrement())));
        return thread;
    }
}
