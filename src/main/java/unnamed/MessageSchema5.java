/*
 * Operations on messages passed as plain Objects: merging from readers or byte ranges, copying,
 * checking initialization and equality, computing size and hash, and making immutable. Callers
 * pass the message on every call.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema5 {
    void mergeFrom(Object message, MessageReader reader) throws IOException;

    void mergeFromStream(Object message, StreamReader reader, RegistryHolder extRegistry) throws IOException;

    void copyInto(Object message, Object other);

    void parseFromBytes(Object message, byte[] data, int offset, int length, ParseRegisters context);

    boolean isInitialized(Object message);

    int getSerializedSize(Object message);

    boolean equalsMessage(Object message, Object other);

    dramerex.rp0 createMessageInfo();

    void makeImmutable(Object message);

    int computeHash(Object message);
}
