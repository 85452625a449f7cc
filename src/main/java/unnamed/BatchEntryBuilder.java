package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One bundle of a queued measurement batch (part of the analytics stand-in): its events, kept in
 * their serialized form, and the time it was handed over for upload. Written as the upload time
 * followed by the events' bytes.
 */
public final class BatchEntryBuilder {
    public long uploadTimestamp;
    public byte[] events = new byte[0];

    public void setUploadTimestamp(long time) {
        this.uploadTimestamp = time;
    }

    public BundleBuilder toBuilder() {
        BatchEntryBuilder copy = new BatchEntryBuilder();
        copy.uploadTimestamp = uploadTimestamp;
        copy.events = events.clone();
        return new BundleBuilder(copy);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(uploadTimestamp);
            out.write(events);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static BatchEntryBuilder parseFrom(byte[] data) throws AppIOException {
        BatchEntryBuilder bundle = new BatchEntryBuilder();
        try {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(data));
            bundle.uploadTimestamp = in.readLong();
            bundle.events = new byte[data.length - 8];
            in.readFully(bundle.events);
        } catch (IOException e) {
            throw new AppIOException("Truncated measurement bundle", e);
        }
        return bundle;
    }
}
