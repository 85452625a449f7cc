package unnamed;

/**
 * Locks or unlocks one app from the locked-apps pages (LockedAppsPage, LockedAppsAddFragment):
 * kind 0 writes the hidden flag on the app's label rows off the main thread (RepositoryTask 3 then
 * AppController 9, as the picker's lock does), kind 1 runs after the write and reloads the page's
 * list.
 */
public final class AppLockTask implements Runnable {
    public final Object page;
    public final AppEntry app;
    public final boolean locked;
    public final int kind;

    public AppLockTask(Object page, AppEntry app, boolean locked, int kind) {
        this.page = page;
        this.app = app;
        this.locked = locked;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object page = this.page;
        if (this.kind == 0) {
            AppLabelRepository repo = page instanceof LockedAppsPage ? ((LockedAppsPage) page).repository : ((LockedAppsAddFragment) page).sliderController;
            AppController write = new AppController(new AppLockTask(page, this.app, this.locked, 1), this.locked, repo, 9);
            ThreadUtils.executeParallel(new RepositoryTask(repo, write, this.app.details, this.app.profileId, 3));
        } else if (page instanceof LockedAppsPage) {
            LockedAppsPage lockedPage = (LockedAppsPage) page;
            if (lockedPage.binding != null) {
                lockedPage.repository.requestAll(new AnimationRunnable(3, lockedPage));
            }
        } else {
            LockedAppsAddFragment picker = (LockedAppsAddFragment) page;
            if (picker.binding != null) {
                picker.sliderController.requestAll(new SyncEngine(2, picker)::onResults);
            }
        }
    }
}
