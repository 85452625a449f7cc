/*
 * A message type on GeneratedMessage2 that carries a timestamp and a payload object. A shared
 * default instance, registered when the class loads, backs newBuilder and the schema hooks. The
 * static setters write straight into a given message's fields. dynamicMethod answers numbered
 * requests with a flag byte, the schema info, a fresh message, a builder or the default instance.
 */
package unnamed;

public final class FeatureFlagsProto extends GeneratedMessage2 {
    /**
     * The single shared empty message; newBuilder and dynamicMethod build from it, and the static
     * block registers it.
     */
    private static final FeatureFlagsProto DEFAULT_INSTANCE = new FeatureFlagsProto();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze = 0;
    private long zzg;
    private int zzh;
    private Object zzf;

    public static FeatureFlagsProtoBuilder newBuilder() {
        return (FeatureFlagsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores the payload and sets zze to 38 in the same call; a later call overwrites both.
     */
    public static void setPayload(FeatureFlagsProto message, EventPayloadMessage payload) {
        message.zzf = payload;
        message.zze = 38;
    }

    /**
     * Sets bit 0 of zzd together with the timestamp and leaves the other bits of zzd unchanged.
     */
    public static void setTimestamp(FeatureFlagsProto message, long timestamp) {
        message.zzd |= 1;
        message.zzg = timestamp;
    }

    /**
     * Works on method - 1. The method values map as follows: 1 returns byte 1, 3 returns schema
     * info over the default instance and the class list, 4 a new empty message, 5 a builder on the
     * default instance, and 6 the default instance. Any other value, 2 included, reaches throw
     * null and so raises NullPointerException.
     */
    @Override
    public final Object dynamicMethod(int method) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new FeatureFlagsProtoBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new FeatureFlagsProto();
                }
            } else {
                Object[] objects = new Object[]{"", "", "", EventRecordMessage.class, "", TcfSettingsMessage.class, LiteMessage.class, EventContextMessage.class, ProtoMessage14.class, EventMetricsMessage.class, EventStatusMessage.class, ProtoConfig2.class, SettingsProto.class, SettingsProto2.class, ProtoMessage12.class, ConfigMessage7.class, ProtoMessageWithRef.class, EventTimingMessage.class, "", EventTraceMessage.class, ProtoMessageThree.class, EventErrorMessage.class, ConfigMessage11.class, ProtoSchemaMessage.class, EventSessionMessage.class, EventDeviceMessage.class, SettingsMessage5.class, EventPayloadMessage.class};
                FeatureFlagsProto defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new ProtoMessageInfo(defaultInstance, info, objects);
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        GeneratedMessage2.registerDefaultInstance(FeatureFlagsProto.class, DEFAULT_INSTANCE);
    }
}
