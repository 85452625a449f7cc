package unnamed;

/**
 * Posted on the main thread when the first-run restore (DispatchTask7 4) failed: the restore card
 * goes back to its pick state with the error FirstRunView.bindRestoreView shows (2 invalid backup,
 * 3 unsupported version, 4 failed).
 */
public final class IntDispatchTask implements Runnable {
    public final StudioSwitchPanel panel;
    public final int errorCode;
    public final int kind;

    public IntDispatchTask(StudioSwitchPanel panel, int errorCode, int kind) {
        this.panel = panel;
        this.errorCode = errorCode;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StudioState before = (StudioState) panel.presenter;
        int error = errorCode == 2 || errorCode == 3 ? errorCode : 4;
        panel.presenter = new StudioState(1, error, (LauncherSettings4) before.launcher, before.stage);
        panel.dismissIfNeeded();
    }
}
