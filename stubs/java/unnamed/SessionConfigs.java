package unnamed;

import java.util.Arrays;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Stand-in for the newer Firebase Sessions SDK's SessionConfigs (that version is not served; the
 * served 2.0.7 one has no serializer): the cached session settings, each null until known, with a
 * serializer over the served kotlinx-serialization-core.
 */
public final class SessionConfigs {
    public static final CompanionObject Companion = new CompanionObject();
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    private Object[] values() {
        return new Object[]{sessionEnabled, sessionSamplingRate, sessionRestartTimeout, cacheDuration, cacheUpdatedTime};
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionConfigs && Arrays.equals(values(), ((SessionConfigs) other).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    public static final class CompanionObject {
        public KSerializer serializer() {
            return ConfigsSerializer.INSTANCE;
        }
    }

    /** Five optional, nullable elements in constructor order. */
    static final class ConfigsSerializer implements GeneratedSerializer {
        static final ConfigsSerializer INSTANCE = new ConfigsSerializer();
        private static final KSerializer[] children = {
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
        private final PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.settings.SessionConfigs", this, 5);

        ConfigsSerializer() {
            for (String name : new String[]{"sessionEnabled", "sessionSamplingRate", "sessionRestartTimeout", "cacheDuration", "cacheUpdatedTime"}) {
                descriptor.addElement(name, true);
            }
        }

        @Override
        public KSerializer[] childSerializers() {
            return children.clone();
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Object[] read = new Object[5];
            for (int index = composite.decodeElementIndex(descriptor); index != -1; index = composite.decodeElementIndex(descriptor)) {
                if (index < 0 || index >= 5) {
                    throw new UnknownFieldException(index);
                }
                read[index] = composite.decodeNullableSerializableElement(descriptor, index, children[index], read[index]);
            }
            composite.endStructure(descriptor);
            return new SessionConfigs((Boolean) read[0], (Double) read[1], (Integer) read[2], (Integer) read[3], (Long) read[4]);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Object[] values = ((SessionConfigs) value).values();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            for (int index = 0; index < 5; index++) {
                // Unset settings are left out unless the format asks for defaults.
                if (values[index] != null || composite.shouldEncodeElementDefault(descriptor, index)) {
                    composite.encodeNullableSerializableElement(descriptor, index, children[index], values[index]);
                }
            }
            composite.endStructure(descriptor);
        }
    }
}
