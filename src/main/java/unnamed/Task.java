package unnamed;

public interface Task extends Runnable {
    void run();

    /** What the task runs against; a task is its own host unless it says otherwise. */
    default Object getHost() {
        return this;
    }
}
