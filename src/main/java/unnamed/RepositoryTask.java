package unnamed;

import java.util.List;

/**
 * A label-repository read run off the main thread, by kind. Kind 3: the enabled app_labels rows of
 * one package for one user (the hidden and locked app pages' toggles), handed to the callback.
 * Kind 4: the single-entry repair of the loaded apps' rows (ObfuscatedTaskRunner 24), then the
 * holder's reset (MultiTypeHolder 12: the repair version is set and the label sync runs).
 */
public final class RepositoryTask implements Runnable {
    public final int kind;
    public final AppLabelRepository repository;
    public final ListCallback callback;
    public final String pkg;
    public final long user;
    public List apps;
    public MultiTypeHolder holder;
    public LoadTask task;
    public PendingLoader loader;

    public RepositoryTask(AppLabelRepository repository, ListCallback callback, String pkg, long user, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
        this.pkg = pkg;
        this.user = user;
    }

    public RepositoryTask(AppLabelRepository repository, List apps, MultiTypeHolder holder, int kind) {
        this(repository, null, null, 0L, kind);
        this.apps = apps;
        this.holder = holder;
    }

    /** Kind 1: the list a LoadTask 10 carries (StateHolder 12's loaded items) becomes the loader's cells. */
    public RepositoryTask(int kind, LoadTask task, PendingLoader loader) {
        this(null, null, null, 0L, kind);
        this.task = task;
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            loader.cells = (List) task.call();
            return;
        }
        if (kind == 4) {
            // The main and single-entry flags are written again for the loaded apps.
            new AppListUpdateTask(repository, apps, 1).run();
            holder.reset();
            return;
        }
        AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
        callback.onResult(dao.getEnabledByPkgAndUser(user, pkg));
    }
}
