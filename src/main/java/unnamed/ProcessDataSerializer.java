package unnamed;

/**
 * Two required elements: pid at index 0 and uuid at index 1. The element order in the static block
 * defines these indices.
 */
public final class ProcessDataSerializer implements Serializer {

    public static final ProcessDataSerializer INSTANCE;
    private static final TreeNode descriptor;

    @Override
    public final ValueStore[] childSerializers() {
        return new ValueStore[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object decode(JsonReaderLike decoder) {
        TreeNode descriptor = ProcessDataSerializer.descriptor;
        JsonReaderLike composite = decoder.beginStructure(descriptor);
        String uuid = null;
        int pid = 0;
        boolean reading = true;
        // Bit 1 marks pid and bit 2 marks uuid. With both read the mask is 3, and it is passed to
        // ProcessData with the values.
        int seenMask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    // Any index other than -1, 0 or 1 fails the decode.
                    throw new t93(index);
                }
                uuid = composite.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            } else {
                pid = composite.decodeIntElement(descriptor, 0);
                seenMask |= 1;
            }
        }
        composite.endStructure(descriptor);
        return new ProcessData(seenMask, uuid, pid);
    }

    @Override
    public final TreeNode getDescriptor() {
        return descriptor;
    }

    @Override
    public final void encode(AppCache encoder, Object obj) {
        ProcessData processData = (ProcessData) obj;
        TreeNode descriptor = ProcessDataSerializer.descriptor;
        AppCache composite = encoder.beginStructure(descriptor);
        int pid = processData.pid;
        // Both elements are always written, in index order.
        composite.encodeElement(descriptor, 0);
        composite.encodeInt(pid);
        String uuid = processData.uuid;
        composite.encodeElement(descriptor, 1);
        composite.encodeString(uuid);
        composite.endStructure(descriptor);
    }

    static {
        ProcessDataSerializer processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        SerialDescriptorImpl serialDescriptor = new SerialDescriptorImpl("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        serialDescriptor.addElement("pid", false);
        serialDescriptor.addElement("uuid", false);
        descriptor = serialDescriptor;
    }
}
