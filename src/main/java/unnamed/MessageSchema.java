/*
 * Defines the operations a schema carries out on message objects passed in as arguments: parsing
 * from a reader or byte range, freezing, comparing and hashing, serializing through a callback,
 * creating instances and checking that required parts are set.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
  void mergeFromReader(Object message, InputReader reader, LazyInstance extensionRegistry)
      throws IOException;

  void mergeFrom(Object message, byte[] data, int position, int limit, DataHolder buffer)
      throws DecodeException;

  void makeImmutable(Object message);

  boolean equalsMessage(GeneratedMessage2 message, GeneratedMessage2 other);

  int computeHashCode(GeneratedMessage2 message);

  int computeUnknownFieldsSize(Object message);

  void writeTo(Object message, MultiCallback callback) throws IOException;

  GeneratedMessage2 newInstance();

  void mergeUnknownFields(Object message, Object other);

  boolean isInitialized(Object message);
}
