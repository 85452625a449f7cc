/*
 * Reads the purge settings from system properties once, at class load, and starts a single shared
 * scheduled purge executor. purgeEnabled defaults to true and purgePeriodSeconds defaults to 1.
 * The executor is installed through an AtomicReference, so at most one instance stays registered,
 * and it runs a PurgeTask at the fixed period.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SchedulerPurger {
    public static final AtomicReference purgeService = new AtomicReference();
    public static final ConcurrentHashMap purgeRegistry = new ConcurrentHashMap();

    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        boolean enabled;
        try {
            String property = System.getProperty("rx3.purge-enabled");
            if (property != null) {
                // Once the property is set, only the exact lowercase string "true" enables
                // purging. For example, "TRUE" disables it.
                enabled = "true".equals(property);
            } else {
                enabled = true;
            }
        } catch (Throwable ex) {
            // Errors that rethrowIfFatal does not rethrow fall back to the default of enabled.
            CompatUtils.rethrowIfFatal(ex);
            enabled = true;
        }
        purgeEnabled = enabled;
        int period;
        if (enabled) {
            try {
                String property2 = System.getProperty("rx3.purge-period-seconds");
                if (property2 != null) {
                    // A non-numeric value throws NumberFormatException, which is caught below, so
                    // the period falls back to 1.
                    period = Integer.parseInt(property2);
                } else {
                    period = 1;
                }
            } catch (Throwable ex2) {
                CompatUtils.rethrowIfFatal(ex2);
                period = 1;
            }
        } else {
            period = 1;
        }
        purgePeriodSeconds = period;
        if (purgeEnabled) {
            // Start the shared purge executor unless another one is already installed
            install:
            while (true) {
                ScheduledExecutorService curr = (ScheduledExecutorService) purgeService.get();
                if (curr != null) {
                    break;
                }
                ScheduledExecutorService newService = Executors.newScheduledThreadPool(1, new PriorityThreadFactory("RxSchedulerPurge"));
                do {
                    if (purgeService.compareAndSet(curr, newService)) {
                        PurgeTask task = new PurgeTask(18);
                        long periodSeconds = purgePeriodSeconds;
                        // The first purge runs one period after start, and later purges repeat
                        // every period.
                        newService.scheduleAtFixedRate(task, periodSeconds, periodSeconds, TimeUnit.SECONDS);
                        break install;
                    }
                } while (purgeService.get() == curr);
                // Another thread installed a service first, so the extra one is stopped, and the
                // outer loop then sees the installed service and exits.
                newService.shutdownNow();
            }
        }
    }
}
