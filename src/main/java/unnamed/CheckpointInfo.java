package unnamed;

/**
 * The restore checkpoint file found on disk: when it was written and how large it is.
 */
public final class CheckpointInfo {
    public final long lastModified;
    public final long length;

    public CheckpointInfo(long lastModified, long length) {
        this.lastModified = lastModified;
        this.length = length;
    }
}
