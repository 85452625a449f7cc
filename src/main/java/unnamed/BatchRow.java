package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One queued measurement batch as the upload path reads it: the stored row, with its serialized
 * batch (format), its headers parsed into a map and its upload type (encoding).
 */
public final class BatchRow {
    public final long rowId;
    public final String url;
    public final Map<String, String> headers = new HashMap<>();
    public final Format format;
    public final Encoding encoding;
    public final int retryCount;
    public final long creationTimestamp;
    public final long lastUploadMillis;

    public BatchRow(long rowId, byte[] data, String url, String headerText, int uploadType, int retryCount,
                    long creationTimestamp, long lastUploadMillis) {
        this.rowId = rowId;
        this.url = url;
        this.format = new Format(data);
        this.encoding = new Encoding(uploadType);
        this.retryCount = retryCount;
        this.creationTimestamp = creationTimestamp;
        this.lastUploadMillis = lastUploadMillis;
        // Stored as "name=value" lines.
        if (headerText != null) {
            for (String line : headerText.split("\r\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    headers.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        }
    }

    /** The serialized batch (upload_queue.measurement_batch). */
    public static final class Format {
        private final byte[] value;

        public Format(byte[] value) {
            this.value = value;
        }

        public byte[] getValue() {
            return value;
        }
    }

    /** The batch's upload type (upload_queue.upload_type). */
    public static final class Encoding {
        public final int value;

        public Encoding(int value) {
            this.value = value;
        }
    }
}
