package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The measurement service's serializer (part of the analytics stand-in): reads a queued batch
 * back into its builder, describes a batch for the verbose log and serializes a stored event.
 */
public final class ServiceMapper {

    public static BatchBuilder mergeFrom(BatchBuilder builder, byte[] data) throws AppIOException {
        if (data == null) {
            throw new AppIOException("No measurement batch");
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            builder.copyOnWrite();
            for (int i = 0; i < count; i++) {
                byte[] bundle = new byte[in.readInt()];
                in.readFully(bundle);
                builder.instance.bundles.add(BatchEntryBuilder.parseFrom(bundle));
            }
        } catch (IOException e) {
            throw new AppIOException("Truncated measurement batch", e);
        }
        return builder;
    }

    public String describe(AppMeasurementEntry entry) {
        StringBuilder text = new StringBuilder("batch {\n");
        for (BatchEntryBuilder bundle : entry.bundles) {
            text.append("  bundle { upload_timestamp: ").append(bundle.uploadTimestamp)
                    .append(", events: ").append(bundle.events.length).append(" bytes }\n");
        }
        return text.append("}\n").toString();
    }

    public EventProto toEventProto(StoredEvent event) {
        return new EventProto(event);
    }

    /** A stored event in its serialized form: its names, times and parameters. */
    public static final class EventProto {
        public final StoredEvent event;

        public EventProto(StoredEvent event) {
            this.event = event;
        }

        public byte[] toByteArray() {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeString(event.origin);
                parcel.writeString(event.appId);
                parcel.writeString(event.name);
                parcel.writeLong(event.timestamp);
                parcel.writeLong(event.previousTimestamp);
                parcel.writeLong(event.index);
                parcel.writeBundle(event.params == null ? new Bundle() : event.params);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
    }
}
