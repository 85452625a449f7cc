/*
 * Declares the operations one message type's handler supplies: creating a new instance, copying,
 * merging from a reader, writing with a registry, finishing, checking initialization, and
 * computing equality, hash code and serialized size.
 */
package unnamed;

import java.io.IOException;

public interface ControllerCallbacks {

    void copyInto(Object target, Object source);

    void finish(Object message);

    ProtoMessage newInstance();

    void writeTo(Object message, FieldWriter writer, RegistryHolder registry) throws IOException;

    void mergeFrom(Object message, MultiHolder2 reader) throws IOException;

    boolean isInitialized(Object message);

    boolean isEqual(ProtoMessage first, ProtoMessage second);

    int computeHash(ProtoMessage message);

    int getSerializedSize(ProtoMessage message);
}
