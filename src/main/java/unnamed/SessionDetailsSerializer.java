package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * SessionDetails2's serializer: four required elements, sessionId, firstSessionId, sessionIndex and
 * sessionStartTimestampUs at indices 0 to 3.
 */
public final class SessionDetailsSerializer implements GeneratedSerializer {

    public static final SessionDetailsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, string, IntSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SessionDetailsSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String sessionId = null;
        String firstSessionId = null;
        int sessionIndex = 0;
        long timestampUs = 0L;
        // One bit per element read, in index order; SessionDetails2 checks that all four are set.
        int seenMask = 0;
        while (true) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                sessionId = composite.decodeStringElement(descriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                firstSessionId = composite.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                sessionIndex = composite.decodeIntElement(descriptor, 2);
                seenMask |= 4;
            } else if (index == 3) {
                timestampUs = composite.decodeLongElement(descriptor, 3);
                seenMask |= 8;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        return new SessionDetails2(seenMask, sessionId, firstSessionId, sessionIndex, timestampUs);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SessionDetails2 details = (SessionDetails2) obj;
        SerialDescriptor descriptor = SessionDetailsSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, details.sessionId);
        composite.encodeStringElement(descriptor, 1, details.firstSessionId);
        composite.encodeIntElement(descriptor, 2, details.sessionIndex);
        composite.encodeLongElement(descriptor, 3, details.sessionStartTimestampUs);
        composite.endStructure(descriptor);
    }

    static {
        SessionDetailsSerializer serializer = new SessionDetailsSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.SessionDetails", serializer, 4);
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("firstSessionId", false);
        serialDescriptor.addElement("sessionIndex", false);
        serialDescriptor.addElement("sessionStartTimestampUs", false);
        descriptor = serialDescriptor;
    }
}
