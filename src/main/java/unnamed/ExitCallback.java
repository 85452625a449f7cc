package unnamed;

/** Run once page management has closed. */
public interface ExitCallback extends Runnable {
    void run();
}
