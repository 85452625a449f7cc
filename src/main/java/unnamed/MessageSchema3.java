/*
 * Declares the operations a schema supplies for one message type: creating, merging, parsing from
 * bytes or a reader, writing, sizing, comparing, hashing, checking initialization and making
 * immutable, with most messages passed as plain objects.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema3 {
    void mergeFrom(Object message, Object message2);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    Object newInstance();

    int getSerializedSize(ProtoMessage message);

    void mergeFromBytes(Object message, byte[] bytes, int start, int end, DataHolder holder) throws ProtoParseException;

    boolean equalsMessage(ProtoMessage message, ProtoMessage other);

    int hashCodeOf(ProtoMessage message2);

    void writeTo(Object message, TaggedDelegate writer) throws IOException;

    void mergeFromReader(Object message, InputReader reader, LazyInstance extensionRegistry) throws ProtoParseException;
}
