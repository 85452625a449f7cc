package unnamed;

/**
 * Creates, fills and freezes the protocol messages of one type: mergeFrom reads the fields in
 * data[offset, end) into message.
 */
public interface ParserSchema {
    ParsedMessage newInstance();

    void mergeFrom(Object message, byte[] data, int offset, int end, ParseRegisters registers)
            throws ProtocolParseException;

    void makeImmutable(Object message);
}
