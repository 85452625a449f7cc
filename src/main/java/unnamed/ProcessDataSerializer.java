/*
 * Converts ProcessData to and from kotlinx.serialization structures as two elements: pid at index
 * 0 (int) and uuid at index 1 (string). The static block creates the singleton and a descriptor
 * whose element order must match those indices and the order of childSerializers. Serializing
 * writes both elements in index order. Deserializing reads elements in whatever order the decoder
 * yields them and records which ones arrived in a bitmask passed to the ProcessData constructor.
 */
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ProcessDataSerializer implements GeneratedSerializer {

    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor's element indices: int serializer for pid (0), string
        // serializer for uuid (1).
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ProcessDataSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String uuid = null;
        int pid = 0;
        boolean reading = true;
        // Bit 0 marks pid and bit 1 marks uuid; for example, reading both gives 3, and reading
        // only pid gives 1 with uuid left null.
        int seenMask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal and ends the loop; any index other than
            // 0 or 1 throws UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                uuid = composite.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            } else {
                pid = composite.decodeIntElement(descriptor, 0);
                seenMask |= 1;
            }
        }
        composite.endStructure(descriptor);
        // The mask goes first so the constructor can tell which fields were actually decoded,
        // rather than left at their defaults.
        return new ProcessData(seenMask, uuid, pid);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ProcessData processData = (ProcessData) obj;
        SerialDescriptor descriptor = ProcessDataSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        int pid = processData.pid;
        composite.encodeIntElement(descriptor, 0, pid);
        String uuid = processData.uuid;
        composite.encodeStringElement(descriptor, 1, uuid);
        composite.endStructure(descriptor);
    }

    static {
        ProcessDataSerializer processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        // The element count of 2 must equal the number of addElement calls below, and the
        // descriptor's serial name appears in its serialized description.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        // false marks the element as not optional; adding pid before uuid is what assigns them
        // indices 0 and 1.
        serialDescriptor.addElement("pid", false);
        serialDescriptor.addElement("uuid", false);
        descriptor = serialDescriptor;
    }
}
