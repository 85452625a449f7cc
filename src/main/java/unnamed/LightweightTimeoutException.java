/*
 * A TimeoutException that skips stack capture: fillInStackTrace sets an empty trace and returns
 * itself, which makes construction cheap.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class LightweightTimeoutException extends TimeoutException {
    public LightweightTimeoutException(String msg) {
        super(msg);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
