/*
 * Declares a pending-updates query, a package-change callback and a TaskSpec batch callback.
 */
package unnamed;

public interface LauncherUpdateListener {
    boolean hasPendingUpdates();

    void onPackageChanged(String str);

    void onItemsUpdated(TaskSpec... tasks);
}
