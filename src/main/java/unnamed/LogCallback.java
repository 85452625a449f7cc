package unnamed;

/** A log statement being built: an optional cause and stack trace, then the message and its arguments. */
public interface LogCallback {
    LogCallback withCause(Throwable cause);

    LogCallback withStackTrace();

    void log(String message, Object[] args);
}
