package unnamed;

/**
 * A task for a host, chosen by kind: 5 refreshes the panel a handler host serves.
 */
public final class HostTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public HostTask(int kind, Object target) {
        this(kind, target, false);
    }

    public HostTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The first-run page: on attach (flag false) it starts the app-model load. First
                // run is done (LaunchTask 7) only once FirstRunSync has stored the chosen mode.
                if (!flag) {
                    ((FirstRunView) target).loadAppModel();
                }
                return;
            case 5:
                ((RefreshablePanel) ((ActionHandlerHost) target).target).refresh();
                return;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
        }
    }
}
