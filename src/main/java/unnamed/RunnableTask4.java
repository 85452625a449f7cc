package unnamed;

/**
 * A unit of work run in place by its holder (the holder notifies listeners after it returns).
 */
public interface RunnableTask4 {
    void runTask();
}
