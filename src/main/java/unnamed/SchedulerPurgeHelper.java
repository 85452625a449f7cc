/*
 * At class load, reads two system properties that decide whether a periodic purge task runs and at
 * what period. When enabled, it installs a one-thread scheduled executor named RxSchedulerPurge
 * into purgeExecutor and schedules LauncherTask(18) on it at a fixed rate. The compare-and-set
 * loop leaves exactly one installed executor, and a losing one is shut down. registry is a shared
 * concurrent map that this class does not touch.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurgeHelper {
    public static final AtomicReference purgeExecutor = new AtomicReference<>();
    public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;

    public static final int purgePeriodSeconds;

    static {
        boolean enabled = true;
        try {
            String property = System.getProperty("rx3.purge-enabled");
            if (property != null) {
                // The comparison is case-sensitive, so "TRUE" or "1" disable purging; an absent
                // property keeps the default of true.
                enabled = "true".equals(property);
            }
        } catch (Throwable th) {
            // If rethrowFatal returns, the default of true stands.
            AppUtils6.rethrowFatal(th);
        }
        purgeEnabled = enabled;

        int period = 1;
        // The period property is read only when purging is enabled; the default is one second.
        if (enabled) {
            try {
                String property2 = System.getProperty("rx3.purge-period-seconds");
                if (property2 != null) {
                    // A non-numeric value throws NumberFormatException, which goes to rethrowFatal
                    // and keeps the period at 1.
                    period = Integer.parseInt(property2);
                }
            } catch (Throwable th2) {
                AppUtils6.rethrowFatal(th2);
            }
        }
        purgePeriodSeconds = period;

        if (purgeEnabled) {
            outer:
            while (true) {
                AtomicReference atomicReference = purgeExecutor;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) atomicReference.get();
                if (scheduledExecutorService != null) {
                    break;
                }
                ScheduledExecutorService newExecutor = Executors.newScheduledThreadPool(1, new PriorityThreadFactory("RxSchedulerPurge"));
                do {
                    // The swap succeeds only if the reference still holds the value read above. If
                    // it fails and is still null, it retries; once another executor appears, the
                    // loop exits and ours is shut down.
                    if (atomicReference.compareAndSet(scheduledExecutorService, newExecutor)) {
                        LauncherTask launcherTask = new LauncherTask(18);
                        long j = purgePeriodSeconds;
                        // The initial delay equals the period, so with 1 the first run comes after
                        // one second, then every second. A period of zero or less makes
                        // scheduleAtFixedRate throw IllegalArgumentException.
                        newExecutor.scheduleAtFixedRate(launcherTask, j, j, TimeUnit.SECONDS);
                        break outer;
                    }
                } while (atomicReference.get() == scheduledExecutorService);
                // another thread installed an executor first
                newExecutor.shutdownNow();
            }
        }
    }
}
