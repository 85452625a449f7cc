package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The coroutine exception handlers installed for the whole process: each ExceptionHandler
 * registered as a service (META-INF/services/unnamed.ExceptionHandler). An uncaught coroutine
 * exception goes to every one of them before it reaches the thread's uncaught-exception handler.
 */
public final class ExceptionHandlers {
    public static final List<ExceptionHandler> handlers = load();

    private ExceptionHandlers() {
    }

    private static List<ExceptionHandler> load() {
        ArrayList<ExceptionHandler> list = new ArrayList<>();
        for (ExceptionHandler handler : ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader())) {
            list.add(handler);
        }
        return list;
    }
}
