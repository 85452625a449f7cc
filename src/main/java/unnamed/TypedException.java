/*
 * Exception carrying an ErrorCode and an optional payload, with one constructor for a payload and
 * one for a cause.
 */
package unnamed;

import java.util.Objects;

public final class TypedException extends ErrorBaseException {
    public final ErrorCode errorCode;
    public Object payload;
    public static final int NO_ERROR;

    public TypedException(String message, ErrorCode errorCode, Object payload) {
        // This constructor rejects a null message or errorCode through requireNonNull. The cause
        // constructor accepts nulls and leaves payload null.
        super(Objects.requireNonNull(message));
        this.errorCode = Objects.requireNonNull(errorCode);
        this.payload = payload;
    }

    public TypedException(String message, ErrorCode errorCode, Exception e) {
        super(message, e);
        this.errorCode = errorCode;
    }

    static {
        // Set to 0 when the class is initialized.
        NO_ERROR = 0;
    }
}
