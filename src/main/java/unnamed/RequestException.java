package unnamed;

/**
 * A failed request to the consent server, with the error code to report: 2 a request error, 4 a
 * timeout.
 */
public final class RequestException extends Exception {
    public final int code;

    public RequestException(int code, Throwable cause, String message) {
        super(message, cause);
        this.code = code;
    }

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
