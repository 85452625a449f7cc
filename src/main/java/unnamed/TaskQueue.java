package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A first-in first-out queue of pending tasks, and the app's serial background queue:
 * executeSerial runs tasks one at a time, in the order they were handed in.
 */
public class TaskQueue extends ArrayDeque<Object> {
    private static ExecutorService serialExecutor;

    public static synchronized void executeSerial(Runnable task) {
        if (serialExecutor == null) {
            serialExecutor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "serial-queue");
                thread.setDaemon(true);
                return thread;
            });
        }
        serialExecutor.execute(task);
    }
}
