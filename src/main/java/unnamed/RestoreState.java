package unnamed;

/**
 * The restore panel's state on the first-run screens: where the restore comes from (source), what
 * it restores into (target), the backup's preview counts, and the step it has reached (status;
 * 1 is idle, 3 sent to the restore channel, 5 started with no channel).
 */
public final class RestoreState {
    public final int source;
    public final int target;
    public final LauncherSettings4 preview;
    public final int status;

    public RestoreState(int source, int target, LauncherSettings4 preview, int status) {
        this.source = source;
        this.target = target;
        this.preview = preview;
        this.status = status;
    }
}
