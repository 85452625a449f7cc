package unnamed;

/**
 * The recorded state of a wallpaper snapshot: status 1 once it was written completely, and the
 * version it was written for.
 */
public final class SnapshotState {
    public final int status;
    public final int version;

    public SnapshotState(int status, int version) {
        this.status = status;
        this.version = version;
    }
}
