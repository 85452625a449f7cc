package unnamed;

import java.io.IOException;

/** Writes one process of the app (ProcessEntry): its name, pid, importance and default flag. */
public final class ProcessDetailsEncoder implements Encoder2 {
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();

    @Override
    public void encode(Object o, Object o1) throws IOException {
        ProcessEntry value = (ProcessEntry) o;
        FieldWriter writer = (FieldWriter) o1;
        writer.writeObject(processNameKey, value.processName);
        writer.writeInt(pidKey, value.pid);
        writer.writeInt(importanceKey, value.importance);
        writer.writeBool(defaultProcessKey, value.isDefaultProcess);
    }
}
