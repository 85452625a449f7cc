/*
 * Routes launcher app events into two callbacks: adding or changing an activity or package runs
 * onDone, while removing or hiding a package passes its name to onFailure.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

public final class LauncherCallbackAdapter implements AppListener {

    public final ActionRunnable16 onDone;
    public final ActionConsumer onFailure;

    public LauncherCallbackAdapter(ActionRunnable16 onDone, ActionConsumer onFailure) {
        this.onDone = onDone;
        this.onFailure = onFailure;
    }

    @Override public final void onActivityAdded(LauncherActivityInfo activityInfo) {
        onDone.run();
    }

    @Override public final void onPackageAdded(String pkgName) {
        onDone.run();
    }

    @Override public final void onActivityChanged(LauncherActivityInfo activityInfo) {
        onDone.run();
    }

    @Override public final void onPackageRemoved(String pkgName) {
        onFailure.accept(pkgName);
    }

    @Override public final void onPackageHidden(String pkgName, boolean isHidden) {
        // Either value of isHidden goes to onFailure; the flag is not checked.
        onFailure.accept(pkgName);
    }
}
