package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class ExecutorProvider {
    /** The measurement component whose worker a type-2 HandlerExecutor runs on. */
    public Object context;

    public static Executor getMainExecutor(Context context) {
        // Context.getMainExecutor needs API 28. Its tasks run on the main thread.
        return context.getMainExecutor();
    }

    /**
     * Measurement stand-in: a user property set at time (RunnableTask2 5) is logged with its
     * origin and name; no service is told.
     */
    public void execute(long time, Object value, String origin, String name) {
        ComponentContext2 component = (ComponentContext2) this.context;
        LogService log = component.logService;
        ComponentContext2.checkInitialized(log);
        log.logger.logValues(origin, name, "Setting user property. origin, name");
    }

    /**
     * Measurement stand-in: a change of the component's data-collection setting is logged with
     * the state now in force; no service is told.
     */
    public void notifyChanged() {
        ComponentContext2 component = (ComponentContext2) this.context;
        LogService log = component.logService;
        ComponentContext2.checkInitialized(log);
        log.logger.logValue(component.isCollectionEnabled(), "Data collection state changed. enabled");
    }
}
