package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * SessionData's serializer: sessionDetails (required) at index 0, then the optional, nullable
 * backgroundTime and processDataMap at 1 and 2.
 */
public final class SessionDataSerializer implements GeneratedSerializer {

    public static final SessionDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{SessionDetailsSerializer.INSTANCE, BuiltinSerializersKt.getNullable(TimeSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SessionData.childSerializers[2])};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SessionDataSerializer.descriptor;
        KSerializer mapSerializer = SessionData.childSerializers[2];
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        SessionDetails2 sessionDetails = null;
        TimeValue backgroundTime = null;
        Map processDataMap = null;
        // Bit 1 marks sessionDetails, 2 backgroundTime and 4 processDataMap as read.
        int seenMask = 0;
        while (true) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                sessionDetails = composite.decodeSerializableElement(descriptor, 0, SessionDetailsSerializer.INSTANCE, sessionDetails);
                seenMask |= 1;
            } else if (index == 1) {
                backgroundTime = composite.decodeNullableSerializableElement(descriptor, 1, TimeSerializer.INSTANCE, backgroundTime);
                seenMask |= 2;
            } else if (index == 2) {
                processDataMap = composite.decodeNullableSerializableElement(descriptor, 2, mapSerializer, processDataMap);
                seenMask |= 4;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        return new SessionData(seenMask, sessionDetails, backgroundTime, processDataMap);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SessionData sessionData = (SessionData) obj;
        SerialDescriptor descriptor = SessionDataSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, SessionDetailsSerializer.INSTANCE, sessionData.sessionDetails);
        // The optional elements are written only when set, unless the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || sessionData.backgroundTime != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, TimeSerializer.INSTANCE, sessionData.backgroundTime);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || sessionData.processDataMap != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, SessionData.childSerializers[2], sessionData.processDataMap);
        }
        composite.endStructure(descriptor);
    }

    static {
        SessionDataSerializer serializer = new SessionDataSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.SessionData", serializer, 3);
        serialDescriptor.addElement("sessionDetails", false);
        serialDescriptor.addElement("backgroundTime", true);
        serialDescriptor.addElement("processDataMap", true);
        descriptor = serialDescriptor;
    }
}
