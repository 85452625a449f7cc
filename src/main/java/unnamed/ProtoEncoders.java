package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * The proto encoders of the transport's client-metrics report (DroppedEventsSummary and the parts
 * it holds), one kind per message type; DEFAULT is the encoder the uploader writes the report
 * with. Tags are the report's proto field numbers. The report's own encoder is read as a
 * ValueEncoder (RewardRequest.encode), the nested ones as Encoder2 (MapEntryFieldNames).
 */
public final class ProtoEncoders implements Encoder2, ValueEncoder {
    public static final FieldDescriptor WINDOW = field("window", 1);
    public static final FieldDescriptor LOG_SOURCE_METRICS = field("logSourceMetrics", 2);
    public static final FieldDescriptor GLOBAL_METRICS = field("globalMetrics", 3);
    public static final FieldDescriptor APP_NAMESPACE = field("appNamespace", 4);
    public static final FieldDescriptor START_MS = field("startMs", 1);
    public static final FieldDescriptor END_MS = field("endMs", 2);
    public static final FieldDescriptor EVENTS_DROPPED_COUNT = field("eventsDroppedCount", 1);
    public static final FieldDescriptor REASON = field("reason", 3);
    public static final FieldDescriptor STORAGE_METRICS = field("storageMetrics", 1);
    public static final FieldDescriptor CURRENT_CACHE_SIZE_BYTES = field("currentCacheSizeBytes", 1);
    public static final FieldDescriptor MAX_CACHE_SIZE_BYTES = field("maxCacheSizeBytes", 2);

    /** The report's encoder: RewardRequest.encode over these object encoders. */
    public static final RewardRequest DEFAULT;

    static {
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(DroppedEventsSummary.class, new ProtoEncoders(0));
        objectEncoders.put(MetricsState.class, new ProtoEncoders(1));
        objectEncoders.put(SectionInfo.class, LogEventEncoder.instance);
        objectEncoders.put(DroppedEvent.class, new ProtoEncoders(2));
        objectEncoders.put(StorageMetricsSource.class, new ProtoEncoders(3));
        objectEncoders.put(StorageMetrics.class, new ProtoEncoders(4));
        DEFAULT = new RewardRequest(objectEncoders, new HashMap(), new MapEntryEncoder(0), 0);
    }

    public final int kind;

    public ProtoEncoders(int kind) {
        this.kind = kind;
    }

    public static FieldDescriptor field(String name, int tag) {
        return new FieldDescriptor(name, Collections.singletonMap(Protobuf.class, new ProtobufTag(tag)));
    }

    @Override
    public void encode(Object value, Object output) throws IOException {
        EncoderContext context = (EncoderContext) output;
        switch (kind) {
            case 0: {
                DroppedEventsSummary summary = (DroppedEventsSummary) value;
                context.add(WINDOW, summary.window);
                context.add(LOG_SOURCE_METRICS, summary.logSourceMetrics);
                context.add(GLOBAL_METRICS, summary.storageMetrics);
                context.add(APP_NAMESPACE, summary.appNamespace);
                return;
            }
            case 1: {
                MetricsState window = (MetricsState) value;
                context.addLongField(START_MS, window.startMs);
                context.addLongField(END_MS, window.endMs);
                return;
            }
            case 2: {
                DroppedEvent dropped = (DroppedEvent) value;
                context.addLongField(EVENTS_DROPPED_COUNT, dropped.eventsDroppedCount);
                context.addIntField(REASON, dropped.reason.number);
                return;
            }
            case 3:
                context.add(STORAGE_METRICS, ((StorageMetricsSource) value).storageMetrics);
                return;
            default: {
                StorageMetrics storage = (StorageMetrics) value;
                context.addLongField(CURRENT_CACHE_SIZE_BYTES, storage.currentCacheSizeBytes);
                context.addLongField(MAX_CACHE_SIZE_BYTES, storage.maxCacheSizeBytes);
                return;
            }
        }
    }
}
