package unnamed;

import android.os.Bundle;

/**
 * A queued measurement batch handed back to the client for upload: its row id, serialized batch,
 * destination URL, request headers, upload type and creation time, plus a readable dump of the
 * batch when verbose logging is on.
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
