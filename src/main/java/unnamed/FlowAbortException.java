/*
 * Cancellation that carries the emitter whose flow was aborted; fillInStackTrace leaves the stack
 * trace empty, so it builds no trace when created.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object value;

    public FlowAbortException(Emitter emitter) {
        super("Flow was aborted, no more elements needed");
        this.value = emitter;
    }

    @Override
    public final Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
