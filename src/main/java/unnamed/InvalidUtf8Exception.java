package unnamed;

/**
 * Protocol message bytes that cannot be read: a string which is not valid UTF-8, or (through the
 * other factories, as ProtoByteReader throws them) a truncated, malformed or negatively sized field.
 */
public class InvalidUtf8Exception extends ProtoParseException {

    public InvalidUtf8Exception(String message) {
        super(message);
    }

    public static InvalidUtf8Exception create() {
        return new InvalidUtf8Exception("Protocol message had invalid UTF-8.");
    }

    public static InvalidUtf8Exception truncatedMessage() {
        return new InvalidUtf8Exception("While parsing a protocol message, the input ended unexpectedly in the middle of a field."
                + " This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidUtf8Exception negativeSize() {
        return new InvalidUtf8Exception("Protocol message contained an embedded string or message which claimed to have negative size.");
    }

    public static InvalidUtf8Exception malformedVarint() {
        return new InvalidUtf8Exception("Protocol message contained a malformed varint.");
    }

    public static InvalidUtf8Exception invalidWireType() {
        return new InvalidUtf8Exception("Protocol message tag had invalid wire type.");
    }

    public static InvalidUtf8Exception invalidTag() {
        return new InvalidUtf8Exception("Protocol message contained an invalid tag (zero).");
    }
}
