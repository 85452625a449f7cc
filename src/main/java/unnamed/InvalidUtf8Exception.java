package unnamed;

/** Protocol message bytes that hold a string which is not valid UTF-8. */
public class InvalidUtf8Exception extends ProtoParseException {

    public InvalidUtf8Exception(String message) {
        super(message);
    }

    public static InvalidUtf8Exception create() {
        return new InvalidUtf8Exception("Protocol message had invalid UTF-8.");
    }
}
