/*
 * Contract for a typed, prioritized task that starts, executes and cancels.
 */
package unnamed;

public interface TaskHandle {
    void cancel();

    Class getType();

    int getPriority();

    void start();

    void execute(TaskHost handle, TaskScheduler scheduler);
}
