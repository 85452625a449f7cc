package unnamed;

/**
 * Pairs byte parsing with the class of the parsed result.
 */
public interface ProtoParser {
   /**
    * Parses the given bytes into an instance of the type reported by {@link #getType()}.
    */
   Object parseFrom(byte[] data);

   /**
    * Returns the type of the objects this parser produces.
    */
   Class getType();
}
