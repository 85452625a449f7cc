package unnamed;

/**
 * The two optional byte blobs attached to a log event.
 */
public final class AttachedBytes {
    public final byte[] first;
    public final byte[] second;

    public AttachedBytes(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
