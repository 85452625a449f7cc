package unnamed;

/**
 * The "GmsDynamite" holder thread: it only waits, so that its context class loader stays reachable
 * for LauncherCompatUtils.getDynamiteClassLoader. An interrupt ends it.
 */
public final class LauncherCompatThread extends Thread {

    public LauncherCompatThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
