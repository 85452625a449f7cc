package unnamed;

/**
 * Raises the protocol-buffer decoder's parse errors with their message.
 */
public final class ProtoErrors {

    private ProtoErrors() {
    }

    public static void fail(String message) throws ProtoParseException {
        throw new ProtoParseException(message);
    }
}
