package unnamed;

/** A failure a handler reports; LegacyRebuildHelper.throwUnchecked rethrows it as it is. */
public class HandlerException extends Exception {
    public HandlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
