/*
 * Deferred task over one AppQueryHelper and one LauncherAppItem, carrying a force flag into
 * whichever path kind selects. Both paths only start asynchronous work and return.
 */
package unnamed;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final AppQueryHelper helper;
    public final LauncherAppItem item;
    public final boolean force;

    public DispatchRunnable11(AppQueryHelper helper, LauncherAppItem item, boolean force, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.item = item;
        this.force = force;
    }

    @Override
    public final void run() {
        // Kind 0 loads the item's label, or reloads the whole component when no provider is
        // configured. Any other kind locks (force) or unlocks the item's package in the query cache.
        switch (this.kind) {
            case 0:
                AppQueryHelper helper = this.helper;
                LauncherAppItem item = this.item;
                boolean force = this.force;
                if (helper.component.config.provider == null) {
                    helper.component.reload();
                } else {
                    String packageName = item.pkg;
                    // The label request passes the item's pkg field, and the ItemAction2 callback
                    // receives the ActionRunnable7 action, the repository and force.
                    ActionRunnable7 action = new ActionRunnable7(helper, item, 0);
                    AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    labelRepository.loadLabelTask(packageName, new ItemAction2(action, labelRepository, force));
                }
                break;
            default:
                AppQueryHelper helper2 = this.helper;
                LauncherAppItem item2 = this.item;
                boolean force2 = this.force;
                // getClass() throws NullPointerException when helper2 is null, before the static
                // cache call runs.
                helper2.getClass();
                // Passes the item's package name, force as the flag, and a kind-1 TaskCallback
                // over this helper and item.
                AppQueryHelper.getQueryCache().setHidden(item2.getPackageName(), force2, new TaskCallback(1, helper2, item2));
                break;
        }
    }
}
