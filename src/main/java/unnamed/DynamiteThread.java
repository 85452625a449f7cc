package unnamed;

/** Idle thread that keeps its group (and the loader tied to it) alive until interrupted. */
public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup group, String name) {
        super(group, name);
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
                // Ends the thread.
            }
        }
    }
}
