package unnamed;

/**
 * The value reader a ValueStore or Serializer loads from (the streaming JSON decoder role; AppCache
 * is the writer side). Its reading state and steps come with the decoders that use them.
 */
public class JsonReaderLike {
}
