package unnamed;

/**
 * Reloads the retro skin page's app list (loader) when the app-list store has finished a sync.
 */
public final class ProfileListener implements SyncListener2 {
    public final PendingLoader loader;

    public ProfileListener(PendingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSyncCompleted() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                loader.reload();
            }
        });
    }
}
