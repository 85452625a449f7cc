package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class LoadRequestState {
    public final DnaLauncher launcher;
    public boolean active;

    public int generation;

    public boolean loading;
    public boolean paused;
    public boolean cancelled;

    public boolean finished;
    public boolean ready;


    public boolean pendingClear;

    public int retryCount;

    public BitmapEntry currentTask;
    public WallpaperRecoveryPage currentRequest;
    // the theme the restore row applies again
    public ThemeRequest themeRequest;
    // the launch transition of ResultTask 8: its last reported state, whether it began and still runs,
    // and whether the theme request is held for after it
    public int lastState;
    public boolean transitionStarted;
    public boolean transitionRunning;
    public boolean holdingRequest;

    public LoadRequestState(DnaLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * A result counts only if its generation still matches, the state is active and ready, the UI
     * can show, and the request is the one stored. Any start() or stop() bumps the generation, so
     * late results fail this check.
     */
    public final boolean isCurrent(int generation, WallpaperRecoveryPage request) {
        return generation == this.generation
                && active
                && launcher.isActiveAndRunning()
                && ready
                && request != null
                && currentRequest == request;
    }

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

    public final void stop() {
        active = false;
        // Bumping the generation makes tasks queued by start() fail isCurrent().
        generation++;
        loading = false;
        paused = false;
        finished = false;
        pendingClear = false;
        WallpaperRecoveryPage request = currentRequest;
        if (request != null) {
            Loadable dnaLoadable = request.host;
            if (dnaLoadable != null) {
                dnaLoadable.setCancelLocked(false);
                dnaLoadable.refresh();
            }
        }
        currentRequest = null;
        ready = false;
        cancelPending();
    }

    /** The current page's rows are usable again unless a load is still running. */
    public final void refresh() {
        WallpaperRecoveryPage request = currentRequest;
        if (request != null) {
            request.setActionsEnabled(!loading);
        }
    }

    /** Releases the held theme request and drops the reference. */
    public final void releasePendingRequest() {
        ThemeRequest request = themeRequest;
        themeRequest = null;
        if (request != null) {
            request.release();
        }
    }

    /**
     * Releases any held task and drops the reference. With no task held, it only clears the flag.
     */
    public final void cancelPending() {
        pendingClear = false;
        BitmapEntry task = currentTask;
        if (task != null) {
            task.release();
        }
        currentTask = null;
    }
}
