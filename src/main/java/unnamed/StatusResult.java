package unnamed;

/**
 * The result of a status request: 0 is success, any other code a failure.
 */
public final class StatusResult {
    public final int code;
    public final String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final boolean isSuccess() {
        return this.code == 0;
    }
}
