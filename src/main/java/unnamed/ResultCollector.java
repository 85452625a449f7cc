package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A settable future in three roles:
 * <ul>
 * <li>no arguments: a future that its owner sets or cancels, such as a completer's cancellation
 * future;</li>
 * <li>a kind: a subscriber that keeps the first value of a stream (or null when the stream
 * completes empty), which {@link #blockingGet} waits for;</li>
 * <li>an owner, an output list and a size: a step of an async chain. Given (output, size) it adds
 * each input to the output until size values are collected; given (size, output) it yields the
 * collected output.</li>
 * </ul>
 */
public final class ResultCollector extends AbstractFuture<Object> implements LoadCallback2, AsyncFunction {
    public static final int KIND_FUTURE = 0;
    public static final int KIND_FIRST = 1;
    public static final int KIND_COLLECT = 2;
    public static final int KIND_YIELD = 3;

    public final int kind;
    public final Object owner;
    public final List<Object> output;
    public final int size;
    public SubscriptionControl subscription;

    public ResultCollector() {
        this(KIND_FUTURE);
    }

    public ResultCollector(int kind) {
        this.kind = kind;
        this.owner = null;
        this.output = null;
        this.size = 0;
    }

    public ResultCollector(Object owner, List output, int size) {
        this.kind = KIND_COLLECT;
        this.owner = owner;
        this.output = output;
        this.size = size;
    }

    public ResultCollector(Object owner, int size, List output) {
        this.kind = KIND_YIELD;
        this.owner = owner;
        this.output = output;
        this.size = size;
    }

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable error) {
        return super.setException(error);
    }

    // Stream subscriber.

    @Override
    public final void onAdLoaded(SubscriptionControl subscriptionControl) {
        this.subscription = subscriptionControl;
        if (isDone()) {
            subscriptionControl.cancel();
        } else {
            subscriptionControl.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Only the first value counts; the rest of the stream is not wanted.
        if (set(result)) {
            SubscriptionControl s = this.subscription;
            if (s != null) {
                s.cancel();
            }
        }
    }

    @Override
    public final void onComplete() {
        set(null);
    }

    @Override
    public final void onError(Throwable error) {
        setException(error);
    }

    /** Waits for the first value; a failure of the stream is rethrown. */
    public final Object blockingGet() {
        try {
            return get();
        } catch (InterruptedException e) {
            SubscriptionControl s = this.subscription;
            if (s != null) {
                s.cancel();
            }
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    // Async chain step.

    @Override
    public final ListenableFuture apply(Object input) {
        if (this.kind == KIND_COLLECT) {
            synchronized (this.output) {
                if (this.output.size() < this.size) {
                    this.output.add(input);
                }
            }
            return Futures.immediateFuture(input);
        }
        synchronized (this.output) {
            return Futures.immediateFuture(Collections.unmodifiableList(this.output));
        }
    }
}
