package unnamed;

/**
 * The completion SkinManager.resolveState gives the restore it starts (kind 1): once the restore
 * ends, another one may start.
 */
public final class RestoreStarterCallback implements Callback4 {
    public final int kind;
    public final SkinManager manager;

    public RestoreStarterCallback(int kind, SkinManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(EntitlementState event) {
        manager.restoreDeadline.set(0L);
        manager.restoreInFlight.set(false);
    }
}
