/*
 * Gates the start of the bloom transition on each pre-draw pass. It does nothing unless the host
 * still reports its token as current for the WAIT_READY step. It then waits until the workspace
 * has a size, until the animation helper has loaded when the dock count requires it, and until any
 * pending load's workspace is loaded. Every path returns true, so drawing is never held back.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Finishes the ready step once the workspace has a size, its dock state allows it and any
 * pending load has completed.
 */
public final class ReadyPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BloomTransitionController host;
    public final long token;

    public ReadyPreDrawListener(BloomTransitionController host, long token) {
        this.host = host;
        this.token = token;
    }

    @Override
    public final boolean onPreDraw() {
        if (!this.host.isCurrent(this.token, "WAIT_READY")) {
            return true;
        }
        // The cast throws ClassCastException if the host's delegate is of another type.
        BaseLauncherActivity launcher = (DnaLauncher) this.host.host.delegate;
        if (launcher.getWorkspace() == null
                || ((LauncherWidgetBase) launcher.getWorkspace()).getWidth() <= 0
                || ((LauncherWidgetBase) launcher.getWorkspace()).getHeight() <= 0) {
            return true;
        }
        int dockItemCount = launcher.getWorkspace().getDockItemCount();
        // Only a dock count of 0 or 2 waits for the animation helper; a count of 1, for example,
        // goes straight to the pending-load check.
        if ((dockItemCount == 0 || dockItemCount == 2)
                && (((LauncherWidgetBase) launcher.getWorkspace()).animationHelper == null
                || !((LauncherWidgetBase) launcher.getWorkspace()).animationHelper.loaded)) {
            return true;
        }
        PendingLoad pending = this.host.pendingLoad;
        if (pending != null) {
            LauncherFragment workspace = ((BaseLauncherActivity) pending.activity).getWorkspace();
            if (!(workspace instanceof LauncherWidgetBase)
                    || !((LauncherWidgetBase) workspace).lazyLoaded
                    || (workspace instanceof MetroScreen
                    && !((MetroScreen) workspace).loadedForTest)) {
                return true;
            }
        }
        this.host.logEvent("ready_pre_draw");
        this.host.startBloom();
        return true;
    }
}
