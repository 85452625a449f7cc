package unnamed;

/**
 * Base of the app-wide models that the service registry hands out. Model work that must stay off
 * the main thread goes through {@link #runAsync}.
 */
public abstract class BaseModel {

    public static void runAsync(Runnable task) {
        ThreadUtils.executeCached(task);
    }
}
