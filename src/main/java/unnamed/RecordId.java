/*
 * Immutable record of a timestamp, a device UUID and a sequence number, printed as slash-separated
 * text.
 */
package unnamed;

import java.util.UUID;

public final class RecordId {
    public final long timestampMillis;
    public final UUID deviceId;
    public final long sequenceNumber;
    
    public RecordId(long tam, UUID tdid, long tsn) {
        timestampMillis = tam;
        deviceId = tdid;
        sequenceNumber = tsn;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(timestampMillis).append("/");
        if (deviceId != null) {
            sb.append(deviceId);
        }
        sb.append("/").append(sequenceNumber);
        return sb.toString();
    }
}
