package unnamed;

/**
 * A label-repository read run off the main thread, by kind. Kind 3: the enabled app_labels rows of
 * one package for one user (the hidden and locked app pages' toggles), handed to the callback.
 */
public final class RepositoryTask implements Runnable {
    public final int kind;
    public final AppLabelRepository repository;
    public final ListCallback callback;
    public final String pkg;
    public final long user;

    public RepositoryTask(AppLabelRepository repository, ListCallback callback, String pkg, long user, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
        this.pkg = pkg;
        this.user = user;
    }

    @Override
    public final void run() {
        AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
        callback.onResult(dao.getEnabledByPkgAndUser(user, pkg));
    }
}
