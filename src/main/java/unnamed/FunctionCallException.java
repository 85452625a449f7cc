package unnamed;

/**
 * A failed call of a backend function: the status code it failed with, a message, and any
 * details the backend sent with the error (null when none).
 */
public class FunctionCallException extends Exception {
    public final StatusCodes.Code code;
    public final Object details;

    public FunctionCallException(String message, StatusCodes.Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public FunctionCallException(String message, StatusCodes.Code code, Object details, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.details = details;
    }

    public final StatusCodes.Code getCode() {
        return code;
    }

    public final Object getDetails() {
        return details;
    }
}
