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

    /** The code an HTTP status stands for; any status not listed is UNKNOWN. */
    public final ErrorCode fromHttpStatus(int status) {
        switch (status) {
            case 200:
                return ErrorCode.OK;
            case 400:
                return ErrorCode.INVALID_ARGUMENT;
            case 401:
                return ErrorCode.UNAUTHENTICATED;
            case 403:
                return ErrorCode.PERMISSION_DENIED;
            case 404:
                return ErrorCode.NOT_FOUND;
            case 409:
                return ErrorCode.ABORTED;
            case 429:
                return ErrorCode.RESOURCE_EXHAUSTED;
            case 499:
                return ErrorCode.CANCELLED;
            case 500:
                return ErrorCode.INTERNAL;
            case 501:
                return ErrorCode.UNIMPLEMENTED;
            case 503:
                return ErrorCode.UNAVAILABLE;
            case 504:
                return ErrorCode.DEADLINE_EXCEEDED;
            default:
                return ErrorCode.UNKNOWN;
        }
    }
}
