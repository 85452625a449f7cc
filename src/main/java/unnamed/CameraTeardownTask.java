/*
 * Kind 0 clears the scene state, resets the view, marks it playing, starts its animation and then
 * runs any pending TaskRunner; any other kind detaches the preview listener and callback and then
 * runs the saved scene view runnable.
 */
package unnamed;

/**
 * Teardown steps of a {@link FirstRunLandView}; {@link #kind} picks which one runs.
 */
public final class CameraTeardownTask implements Runnable {
    public final FirstRunLandView owner;
    public final int kind;

    public CameraTeardownTask(int kind, FirstRunLandView owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                FirstRunLandView view = owner;
                view.sceneState = null;
                view.resetState();
                view.playing = true;
                view.startAnimation(100L);
                // The field is cleared before the task runs, so a task stored while it runs is
                // kept for later instead of being wiped.
                TaskRunner pending = view.pendingState;
                view.pendingState = null;
                if (pending != null) {
                    pending.run();
                }
                return;
            default:
                FirstRunLandView host = owner;
                // Taken and cleared before the listener and callbacks are removed, so it runs only
                // after the view is detached.
                DelayedActionRunnable2 next = host.sceneView;
                host.sceneView = null;
                host.previewHost.setOnPreviewDataListener(null);
                host.removeCallbacks(host.callback);
                if (next != null) {
                    next.run();
                }
        }
    }
}
