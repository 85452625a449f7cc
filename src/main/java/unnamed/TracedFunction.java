package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Runs an async step with the trace span that was current when the step was chained (kind 4). */
public final class TracedFunction implements AsyncFunction {
    public final int kind;
    public final Object span;
    public final Object function;

    public TracedFunction(int kind, Object span, Object function) {
        this.kind = kind;
        this.span = span;
        this.function = function;
    }

    @Override
    public ListenableFuture apply(Object input) throws Exception {
        TraceSpan caller = TraceManager.current();
        TraceSpan previous = this.span instanceof TraceSpan ? TraceManager.swap(caller, (TraceSpan) this.span) : null;
        try {
            return ((AsyncFunction) this.function).apply(input);
        } finally {
            if (this.span instanceof TraceSpan) {
                TraceManager.swap((TraceSpan) this.span, previous);
            }
        }
    }
}
