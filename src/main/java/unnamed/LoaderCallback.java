package unnamed;

import android.os.UserHandle;

/**
 * A package-event listener chosen by kind. Kind 3: the retro skin page's app loader (target)
 * reloads when a package is added, changed or removed; busy keeps one reload request queued at a
 * time.
 */
public final class LoaderCallback implements PackageEvents.Listener {
    public final int kind;
    public final Object target;

    public LoaderCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        if (kind == 3) {
            PendingLoader loader = (PendingLoader) target;
            if (!loader.released && loader.busy.compareAndSet(false, true)) {
                ThreadUtils.runOnMain(new UiTaskRunner(23, loader, packageName));
            }
        }
    }
}
