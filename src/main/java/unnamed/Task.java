package unnamed;

public interface Task extends Runnable {
    void run();
}
