package unnamed;

import java.io.IOException;

/**
 * Per-type operations for parsing, writing, comparing and initializing messages.
 */
public interface MessageSchema {
  void mergeFrom(Object message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException;

  /**
   * Reads the bytes from position up to limit.
   */
  void mergeFrom(Object message, byte[] data, int position, int limit, DataHolder buffer)
      throws DecodeException;

  void makeImmutable(Object message);

  boolean equals(ProtoMessage message, ProtoMessage other);

  int hashCode(ProtoMessage message);

  int getSerializedSize(UnknownFieldSet2 unknowns);

  void writeTo(Object message, MultiCallback callback) throws IOException;

  ProtoMessage newInstance();

  void mergeUnknownFields(Object message, Object other);

  boolean isInitialized(Object message);
}
