/*
 * Encodes a SectionInfo record into an EncoderContext as two protobuf-tagged fields: logSource
 * with tag 1 and logEventDropped with tag 2. The descriptors are built once in the static
 * initializer and shared by the singleton instance.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder
    implements Encoder2
{

    public LogEventEncoder()
    {
    }

    @Override
    public final void encode(Object obj, Object obj1)
        throws IOException
    {
        // Both casts are unchecked, so passing any other types throws ClassCastException before
        // any field is written.
        SectionInfo record = (SectionInfo)obj;
        EncoderContext context = (EncoderContext)obj1;
        context.add(logSourceDescriptor, record.logSource);
        context.add(logEventDroppedDescriptor, record.logEventDropped);
    }

    public static final LogEventEncoder instance = new LogEventEncoder();
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static 
    {
        ProtobufTag tag = new ProtobufTag(1);
        HashMap map = new HashMap<>();
        map.put(Protobuf.class, tag);
        // The map is copied and then wrapped as unmodifiable, so later changes to the local map
        // cannot reach the descriptor.
        logSourceDescriptor = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap<>(map)));
        ProtobufTag tag1 = new ProtobufTag(2);
        HashMap map1 = new HashMap<>();
        map1.put(Protobuf.class, tag1);
        logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap<>(map1)));
    }
}
