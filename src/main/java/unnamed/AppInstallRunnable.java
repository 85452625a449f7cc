/*
 * Runnable that, when run, calls removeSearchApp on the owner fragment's suggestionsBinding with
 * the stored LauncherActivityInfo.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

public final class AppInstallRunnable implements Runnable {
    public final int kind;
    public final SearchBarFragment owner;
    public final LauncherActivityInfo info;

    public AppInstallRunnable(SearchBarFragment searchBarFragment, LauncherActivityInfo launcherActivityInfo, int i) {
        this.kind = i;
        this.owner = searchBarFragment;
        this.info = launcherActivityInfo;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LauncherActivityInfo launcherActivityInfo = this.info;
        SearchBarFragment searchBarFragment = this.owner;
        // Kind 0 and every other kind make the identical removeSearchApp call, so the kind passed
        // to the constructor does not change what run does.
        switch (i) {
            case 0:
                searchBarFragment.suggestionsBinding.removeSearchApp(launcherActivityInfo);
                return;
            default:
                searchBarFragment.suggestionsBinding.removeSearchApp(launcherActivityInfo);
                return;
        }
    }
}
