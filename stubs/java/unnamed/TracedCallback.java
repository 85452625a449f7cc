package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the proto data store's (not served) traced update step (kind 4): the update that
 * callback (a SwitchCallback of kind 3) wraps, applied under the span current at its start.
 */
public final class TracedCallback implements AsyncFunction {
    public final TraceSpan span;
    public final SwitchCallback callback;

    public TracedCallback(int kind, TraceSpan span, SwitchCallback callback) {
        this.span = span;
        this.callback = callback;
    }

    @Override
    public ListenableFuture apply(Object value) throws Exception {
        TraceSpan caller = TraceManager.current();
        TraceSpan previous = TraceManager.swap(caller, this.span);
        try {
            return ((UpdateFunction) this.callback.target).apply(value);
        } finally {
            TraceManager.swap(caller, previous);
        }
    }
}
