package unnamed;

/**
 * The main-thread step of the classic page host's UI setup (setupUI, after its HostTask work), as
 * the classic home's setup ends: the first-launch animation plays.
 */
public final class HostSetupTask implements Runnable {
    public final ClassicPageHost host;

    public HostSetupTask(ClassicPageHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.playFirstLaunchAnimation();
    }
}
