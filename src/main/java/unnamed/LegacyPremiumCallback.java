package unnamed;

/**
 * The answer to one retry of a premium-state request that came back negative (SkinManager's
 * register/scheduleRetry chain, at most three tries 30 s apart): the legacy premium ledger is asked
 * again as SkinManager.requestState asks it. A positive answer does what the first request's
 * positive answer does (SwitchingCallback.handleResult) and ends the chain; a negative one tries
 * again.
 */
public final class LegacyPremiumCallback implements SlotCallback {
    public final SkinManager manager;

    public LegacyPremiumCallback(SkinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success) {
        Command command = manager.command;
        if (command == null) {
            return;
        }
        if (!success) {
            manager.scheduleRetry();
            return;
        }
        manager.command = null;
        manager.commandRegistered.set(false);
        LauncherPrefs.setFlag(command.event.payload, true);
    }
}
