package unnamed;

/**
 * A picker that fails every call with the status.
 */
public final class ErrorPicker {
    public final StatusCodes error;

    public ErrorPicker(StatusCodes error) {
        this.error = error;
    }

    public final StatusCodes pick() {
        return error;
    }

    @Override
    public final String toString() {
        return "ErrorPicker(" + error + ")";
    }
}
