package unnamed;

/**
 * Raises the decoding and state errors of the message code (ErrorThrower's static throwers).
 */
public interface ErrorSink {
}
