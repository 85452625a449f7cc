/*
 * Several Guava AsyncFunction steps in one class, chained through futures that run on
 * InlineExecutor. Kind 4 wraps another function so that it runs with a captured TraceSpan
 * installed, and restores the caller's span on both success and failure. Kind 1 builds its chain
 * by nesting kind 3 steps and further kind 4 wrappers. toString describes only the kind 4 wrapper.
 */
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
        return switch (kind) {
            case 0 -> {
                // The Void input is ignored; the fetch goes to the store held by the
                // SessionHolder.
                SessionHolder holder = (SessionHolder) first;
                SessionKey key = (SessionKey) second;
                Void inp = (Void) input;
                yield ((SessionStore) holder.store.get()).fetch(new EvalValueResolver(holder, key));
            }
            case 1 -> {
                List items = (List) first;
                NonNullWrapper f = (NonNullWrapper) input;
                int size = items.size();
                List<Object> output = new ArrayList<>(size);
                Iterator iterator = items.iterator();
                // Continues only with an empty items list; a first element makes iteratorCastError
                // throw.
                if (iterator.hasNext()) {
                    throw ConcatHelpers.iteratorCastError(iterator);
                }
                ResultCollector s1 = new ResultCollector(this, output, size);
                SwitchedAsyncFunction p1 = new SwitchedAsyncFunction(4, TraceManager.current(), s1);
                // fetchLatest is shielded from cancellation. A kind 4 wrapper then runs a kind 3
                // step that queues p1, itself a kind 4 wrapper around the first ResultCollector,
                // on the delegate's executor.
                ListenableFuture itemsResult = Futures.transformAsync(Futures.nonCancellationPropagating(f.delegate.futureWrapper.fetchLatest()), new SwitchedAsyncFunction(4, TraceManager.current(), new SwitchedAsyncFunction(3, f, p1)), InlineExecutor.INSTANCE);
                // The items result is replaced by null before the final collector step.
                ListenableFuture voided = Futures.transform(itemsResult, value -> null, InlineExecutor.INSTANCE);
                // Captures the current span again, so each stage runs under the span that was
                // current when this case built it.
                yield Futures.transformAsync(voided, new SwitchedAsyncFunction(4, TraceManager.current(), new ResultCollector(this, size, output)), InlineExecutor.INSTANCE);
            }
            case 2 -> {
                IconLoader b = (IconLoader) first;
                ListenableFuture c = (ListenableFuture) second;
                // callbacks must already be complete, since getDone throws otherwise. The file is
                // written before the new loader future is stored.
                b.writeFile((Uri) Futures.getDone((ListenableFuture) b.callbacks), input);
                synchronized (b.metadata) {
                    b.loaderHolder = c;
                }
                // The input passes through unchanged.
                yield Futures.immediateFuture(input);
            }
            case 3 -> {
                Void inp = (Void) input;
                NonNullWrapper f = (NonNullWrapper) first;
                AsyncFunction step = (AsyncFunction) second;
                // The step runs on the delegate's update sequence, after the updates before it.
                yield f.delegate.executor.executeAsync(() -> {
                    try {
                        // Exceptions from the step become a failed future instead of escaping the
                        // executor call.
                        return step.apply(null);
                    } catch (Exception e) {
                        return Futures.immediateFailedFuture(e);
                    }
                }, InlineExecutor.INSTANCE);
            }
            default -> {
                TraceSpan p = (TraceSpan) first;
                TraceSpan callerStack = TraceManager.current();
                // swap installs p and returns the span it replaced, and that span is put back on
                // every exit path.
                TraceSpan oldStack = TraceManager.swap(callerStack, p);
                AsyncFunction transform = (AsyncFunction) second;
                ListenableFuture future;
                try {
                    future = transform.apply(input);
                    // A null return becomes an IllegalStateException, which is reported and
                    // rethrown like any other failure.
                    if (future == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable t) {
                    try {
                        ErrorReporter.report(t);
                        // The original throwable is rethrown after it is reported, and the finally
                        // block restores the span before it propagates.
                        throw t;
                    } finally {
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
                // Capacity 14 is the 13 characters of "propagating=[" plus the closing bracket.
                yield new StringBuilder(c.toString().length() + 14).append("propagating=[").append(c).append("]").toString();
            }
            default -> super.toString();
        };
    }
}
