package unnamed;

/**
 * Main-thread step once the launcher database is open. Kind 16 hands the category repositories to
 * the category settings page (CategoryManagePage.host and service) and starts its first load.
 */
public final class CategoryHostTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final AppCategoryStore host;
    public final AppLabelRepository repository;

    public CategoryHostTask(Object owner, AppCategoryStore host, AppLabelRepository repository, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
        this.repository = repository;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                CategoryManagePage page = ((DatabaseCategoryListener) owner).presenter;
                // TaskRunnable11 kind 13 (the page's store/repository bind, which nothing else builds)
                // sets page.host and service and loads the categories the list shows.
                new TaskRunnable11(owner, host, repository, 13).run();
                // The page was bound before the database opened; the load fills its list.
                page.syncCloudSwitch();
                page.observeState();
                return;
            }
        }
    }
}
