/*
 * Operations a message schema performs on message objects: create, merge, make immutable, check
 * initialization, compute sizes, write to a writer, parse from a byte range or a reader, and
 * compare two messages.
 */
package unnamed;

public interface MessageSchema2 {

  void mergeFrom(Object message, Object fromMessage);

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

  Object newInstance();

  int getSerializedSize(ProtoMessage message);

  void writeTo(Object message, ObfuscatedHolder writer);

  int getSerializedSizeLite(ProtoMessage message);

  void parseFrom(
      Object message,
      byte[] data,
      int position,
      int limit,
      DataHolder context);

  void readFrom(Object message, InputReader reader, LazyInstance extensionRegistry);

  boolean equalsSchema(ProtoMessage first, ProtoMessage second);
}
