package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One AsyncFunction whose behaviour is chosen by kind. first and second hold per-kind arguments, and
 * each case casts them to the types it needs.
 */
public final class SwitchedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Selects what {@link #apply} does; kind 4 runs another function under a captured trace node.
     */
    public SwitchedAsyncFunction(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public ListenableFuture apply(Object input) throws Exception {
        // Kinds 0 to 3 have their own cases. Every other kind, including 4, runs the
        // trace-propagating wrapper.
        return switch (kind) {
            default -> {
                TraceSpan p = (TraceSpan) first;
                TraceSpan callerStack = TraceManager.current();
                // Switches to node p for the call and keeps the previous node so it can be
                // restored.
                TraceSpan oldStack = TraceManager.swap(callerStack, p);
                AsyncFunction transform = (AsyncFunction) second;
                ListenableFuture future;
                try {
                    future = transform.apply(input);
                    // A null future becomes an IllegalStateException, which is reported and
                    // rethrown like any other failure.
                    if (future == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable t) {
                    try {
                        ErrorReporter.report(t);
                        throw t;
                    } finally {
                        // The previous node is restored on both the failing and the normal path,
                        // so a throwing step never leaves p active.
                        TraceManager.swap(callerStack, oldStack);
                    }
                }
                TraceManager.swap(callerStack, oldStack);
                yield future;
            }
        };
    }

    @Override
    public String toString() {
        return switch (kind) {
            case 4 -> {
                AsyncFunction c = (AsyncFunction) second;
                // Capacity 14 covers "propagating=[" (13 characters) plus "]".
                yield new StringBuilder(c.toString().length() + 14).append("propagating=[").append(c).append("]").toString();
            }
            default -> super.toString();
        };
    }
}
