package unnamed;

/** JSON that can't be encoded or decoded; the message says where and why. */
public class JsonFormatException extends IllegalArgumentException {
    public JsonFormatException(String message) {
        super(message);
    }
}
