/*
 * A Throwable that skips stack capture, so creating it is cheap and its stack trace is empty.
 */
package unnamed;

public final class LightweightException extends Throwable {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String msg) {
        super(msg);
    }
}
