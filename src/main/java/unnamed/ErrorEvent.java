package unnamed;

/**
 * An authentication error as the prompt reports it: the error code and its message.
 */
public final class ErrorEvent {
    public final int code;
    public final CharSequence message;

    public ErrorEvent(int code, CharSequence message) {
        this.code = code;
        this.message = message;
    }
}
