// LoadRequestState.start(), moved out of it: the wallpaper recovery's start step, queuing StateTaskRunnable (a class this version lacks) for the launcher's page type; nothing calls it (no `.start()` on a LoadRequestState anywhere in src .java/.kt, and nothing constructs a LoadRequestState: `grep -rn "new LoadRequestState" src` -> none), so it stays out of the build (left-out.txt).
package unnamed;

final class LoadRequestStateStartCopy {
    public final void start() {
        active = true;
        cancelled = false;
        paused = false;
        finished = false;
        ready = false;
        pendingClear = false;
        cancelPending();
        // a new generation makes results of earlier requests stale
        int requestGeneration = ++generation;
        loading = true;

        // active was just set, so this hinges on isActiveAndRunning(). If the UI can't show, loading is
        // cleared and no task is queued.
        if (active && launcher.isActiveAndRunning()) {
            int targetHomeState = launcher.getPageType();
            ThreadUtils.executeCached(new StateTaskRunnable(this, targetHomeState, requestGeneration, 1));
        } else {
            loading = false;
        }
    }
}
