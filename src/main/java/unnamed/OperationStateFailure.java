/*
 * Failure state of tu2 that holds a Throwable. toString gives, for example, "FAILURE (timeout)",
 * or "FAILURE (null)" when the message is null.
 */
package unnamed;

public final class OperationStateFailure extends tu2 {
    public final Throwable k;

    public OperationStateFailure(Throwable throwable) {
        this.k = throwable;
    }

    @Override
    public final String toString() {
        String msg = this.k.getMessage();
        return "FAILURE (" + msg + ")";
    }
}
