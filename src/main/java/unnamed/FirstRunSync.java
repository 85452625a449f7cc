package unnamed;

/**
 * Applies the mode chosen in first run (TaskRunner3 kind 26, on the cached executor, once per
 * process under PrefetchGuard.RUNNING): theme, colour and shape, the style's options, the default
 * theme row, then the launcher style (from then on ResourceHolder.getFirstRunStage is no longer -1)
 * and the completion event, then marks first run done (LaunchTask 7, on the main thread). holder
 * is the kind-18 ResourceHolder FirstRunView.startPrefetch builds.
 */
public final class FirstRunSync {
    private FirstRunSync() {
    }

    public static void execute(FirstRunDraft draft, ResourceHolder holder, long nowMillis, IndexedHandler progress) {
        // Mode 2 reads the colour mode 0 leaves in the holder, so the order matters.
        new SettingsRestoreTask(holder, draft, 0).run();
        new SettingsRestoreTask(holder, draft, 1).run();
        new SettingsRestoreTask(holder, draft, 2).run();
        new CacheActionRunnable(holder, draft, 0).run();
        new CacheActionRunnable(holder, draft, 1).run();
        // First run is done: progress 100, then home opens in the stored style.
        ThreadUtils.runOnMain(new LaunchTask(7));
    }
}
