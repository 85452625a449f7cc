package unnamed;

/**
 * The status of a failed callable-function request; each constant's value is its canonical
 * number.
 */
public enum ErrorCode {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16);

    public static final StatusCodeLookup lookup = new StatusCodeLookup();

    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }
}
