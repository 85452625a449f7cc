/*
 * Adapts one of two request handlers to an AsyncFunction, picking the handler by kind and
 * returning that handler's future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchingFunction implements AsyncFunction {
    public final Object delegate;
    public final int kind;

    @Override
    public final ListenableFuture apply(Object input) {
        int kind = this.kind;
        Object delegate = this.delegate;
        // Kind 0 expects an Integer input; any other kind casts to Boolean, so a mismatched input
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return ((dramerex.IntegerRequestHandler) delegate).handle((Integer) input);
            default:
                return ((dramerex.BooleanRequestHandler) delegate).handle((Boolean) input);
        }
    }

    public DispatchingFunction(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
