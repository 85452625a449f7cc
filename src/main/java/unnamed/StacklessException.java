/*
 * Runtime exception that skips stack capture: fillInStackTrace returns the exception without
 * recording frames, so throwing it is cheaper.
 */
package unnamed;

public final class StacklessException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    public StacklessException(String message) {
        super(message);
    }
}
