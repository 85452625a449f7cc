package unnamed;

/**
 * Finds the ErrorCode for a canonical number or for an HTTP status of a callable-function
 * response.
 */
public final class StatusCodeLookup {

    /** The code with the given canonical number, or UNKNOWN. */
    public final ErrorCode fromValue(int value) {
        for (ErrorCode code : ErrorCode.values()) {
            if (code.value == value) {
                return code;
            }
        }
        return ErrorCode.UNKNOWN;
    }
}
