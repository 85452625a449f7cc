/*
 * Builds one shared logger when the class first loads. If no backend configuration exists yet, it
 * creates a deferred backend, gives it a temporary delegate chosen by DeferredBackend's flags and
 * queues it. If a configuration shows up by then, it drains the queue and gives each pending
 * backend a configured delegate. Otherwise it builds a configured backend straight away.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class LoggerHolder {

    public static final SwitchDelegate logger;

    static {
        ((DefaultLoggerProvider) LoggerProviders.current).getClass();
        AtomicReference configRef = DeferredBackend.config;
        Object obj = configRef.get();
        String str = "Phlogger";
        AbstractBackend backend;
        if (obj == null) {
            // Scans the logger name from the end for a nested-class separator
            for (int i = 7; i >= 0; i--) {
                // "Phlogger" has eight characters, indexes 7 down to 0, and holds neither '$' nor
                // '.', so the loop runs out and str stays "Phlogger".
                char charAt = "Phlogger".charAt(i);
                if (charAt == '$') {
                    str = "Phlogger".replace('$', '.');
                    break;
                }
                if (charAt == '.') {
                    break;
                }
            }
            DeferredBackend deferred = new DeferredBackend(str);
            backend = deferred;
            if (DeferredBackend.useSimpleBackend || DeferredBackend.useSimpleBackendFallback) {
                deferred.delegate = new SimpleBackend(str);
            } else if (DeferredBackend.useSilentBackend) {
                BackendConfig defaults = ConfiguredBackend.defaultConfig;
                Set set = defaults.filters;
                HandlerRegistry handlerRegistry = defaults.handler;
                // Level.OFF suppresses every record, so this delegate stays silent until the
                // configuration replaces it.
                Level level = Level.OFF;
                deferred.delegate = new ConfiguredBackend(str, level, set, handlerRegistry);
            } else {
                deferred.delegate = null;
            }
            ConcurrentLinkedQueue concurrentLinkedQueue = PendingBackends.queue;
            // The backend is queued even when it already has a delegate, so a later configuration
            // can still replace that delegate.
            concurrentLinkedQueue.offer(backend);
            // Once a configuration is present, every queued logger gets its configured backend
            if (configRef.get() != null) {
                while (true) {
                    DeferredBackend pending = (DeferredBackend) concurrentLinkedQueue.poll();
                    if (pending == null) {
                        break;
                    }
                    // The configuration is read again for each pending backend instead of once
                    // before the loop.
                    BackendConfig current = (BackendConfig) configRef.get();
                    String str2 = (String) pending.name;
                    Level level2 = current.level;
                    Set set2 = current.filters;
                    HandlerRegistry handlerRegistry2 = current.handler;
                    pending.delegate = new ConfiguredBackend(str2, level2, set2, handlerRegistry2);
                }
                DeferredBackend.onConfigured();
            }
        } else {
            // Configuration already present: no queueing, and the backend is configured directly.
            BackendConfig current = (BackendConfig) configRef.get();
            Level level3 = current.level;
            Set set3 = current.filters;
            HandlerRegistry handlerRegistry3 = current.handler;
            backend = new ConfiguredBackend("Phlogger", level3, set3, handlerRegistry3);
        }
        logger = new SwitchDelegate(3, backend);
    }
}
