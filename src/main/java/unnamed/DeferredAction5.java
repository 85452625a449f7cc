/*
 * Runs a DispatchTask after settling a folder's animation. Case 0 cancels the folder animator
 * first; any other selector finishes the transition animator, but only if it exists and has
 * started. The task runs in both cases, after the animator step.
 */
package unnamed;

public final class DeferredAction5 implements Runnable {
    public final int caseSelector;
    public final DispatchTask callback;
    public final FolderModule target;

    public DeferredAction5(FolderModule folderModule, DispatchTask task, int i) {
        this.caseSelector = i;
        this.target = folderModule;
        this.callback = task;
    }

    @Override
    public final void run() {
        int i = this.caseSelector;
        DispatchTask task = this.callback;
        FolderModule folderModule = this.target;
        switch (i) {
            case 0:
                folderModule.cancelFolderAnimator();
                task.run();
                return;
            default:
                LabelAnimator animator = folderModule.transitionAnimator;
                if (animator != null && animator.started) {
                    animator.finishIfDone();
                }
                task.run();
                return;
        }
    }
}
