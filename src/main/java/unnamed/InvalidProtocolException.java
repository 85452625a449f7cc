package unnamed;

/**
 * A message that can't be used: by default one that lacks required fields after parsing
 * (ProtobufInputParser hands it on as an AppIOException); with a code, a service's refusal, which
 * MeasurementFunction kind 3 maps or rethrows.
 */
public class InvalidProtocolException extends RuntimeException {
    public final int code;

    public InvalidProtocolException() {
        super("Message was missing required fields.");
        this.code = 0;
    }

    public InvalidProtocolException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final AppIOException toAppException() {
        return new AppIOException(getMessage(), this);
    }
}
