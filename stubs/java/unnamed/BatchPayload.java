package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the measurement service's queued batch as a client gets it: its row, serialized
 * data, destination, headers, upload type, creation time and (verbose log only) a readable dump.
 */
public final class BatchPayload {
    public final long rowId;
    public byte[] data;
    public final String url;
    public final Bundle headers;
    public final int uploadType;
    public final long creationTimestamp;
    public String debugDump;

    public BatchPayload(long rowId, byte[] data, String url, Bundle headers, int uploadType, long creationTimestamp, String debugDump) {
        this.rowId = rowId;
        this.data = data;
        this.url = url;
        this.headers = headers;
        this.uploadType = uploadType;
        this.creationTimestamp = creationTimestamp;
        this.debugDump = debugDump;
    }
}
