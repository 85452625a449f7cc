package unnamed;

/**
 * Told when a write of the Metro layout store failed: the store's rows then no longer match what it
 * holds, so it reads them again.
 */
public final class ResultQueue implements FailureCallback3 {
    public final LockedAppsRepository owner;

    public ResultQueue(LockedAppsRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        Logger5.logMessage("MetroLayoutStore", "write failed, reloading the layout", true);
        owner.process(owner.mode == 0 ? 1 : owner.mode, this);
    }
}
