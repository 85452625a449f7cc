package unnamed;

import io.grpc.Metadata;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A gRPC call's stream under a retry or hedging policy: each attempt is a Substream whose
 * listener is a MultiTypeHelper(this, substream); the state swaps under lock; the first attempt
 * to get headers (or to close for good) is committed, the others are cancelled, and only the
 * winner reaches the call's listener. The subclass makes the transport stream of each attempt.
 */
public abstract class RetryStream {
    public static final Metadata.Key<String> PREVIOUS_ATTEMPTS_KEY =
            Metadata.Key.of("grpc-previous-rpc-attempts", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> PUSHBACK_KEY =
            Metadata.Key.of("grpc-retry-pushback-ms", Metadata.ASCII_STRING_MARSHALLER);
    public static final Random RANDOM = new Random();

    public final Object lock = new Object();
    public volatile StreamState state = StreamState.initial();
    public final EntryLog insight = new EntryLog();
    /** Open attempts; Integer.MIN_VALUE is added once the call's final status is known. */
    public final AtomicInteger inFlight = new AtomicInteger();
    public final AtomicInteger transparentRetries = new AtomicInteger();
    public final AtomicBoolean noMoreTransparentRetry = new AtomicBoolean();
    public final Executor callExecutor;
    public final Executor listenerExecutor;
    public final ScheduledExecutorService scheduler;
    public final CallRetryPolicy retryPolicy;
    public final HedgingPolicy hedgingPolicy;
    public final boolean hedging;
    public final Throttle throttle;
    public final CallStreamListener listener;
    public long nextBackoffNanos;
    public FutureHolder scheduledRetry;
    public FutureHolder scheduledHedging;
    private Object[] closeReason;

    public RetryStream(CallStreamListener listener, Executor callExecutor, Executor listenerExecutor,
                       ScheduledExecutorService scheduler, CallRetryPolicy retryPolicy,
                       HedgingPolicy hedgingPolicy, Throttle throttle) {
        this.listener = listener;
        this.callExecutor = callExecutor;
        this.listenerExecutor = listenerExecutor;
        this.scheduler = scheduler;
        this.retryPolicy = retryPolicy;
        this.hedgingPolicy = hedgingPolicy;
        this.hedging = hedgingPolicy != null;
        this.throttle = throttle;
        this.nextBackoffNanos = retryPolicy != null ? retryPolicy.initialBackoffNanos : 0L;
    }

    /** Makes and starts the transport stream of one attempt, sending previousAttempts. */
    public abstract Object newStream(int previousAttempts, boolean transparentRetry);

    public abstract boolean isStreamReady(Object stream);

    public abstract void cancelStream(Object stream);

    public final boolean isReady() {
        for (Substream substream : state.drainedSubstreams) {
            if (isStreamReady(substream.stream)) {
                return true;
            }
        }
        return false;
    }

    /** A new attempt, or null once the call has finished. */
    public final Substream createSubstream(int previousAttempts, boolean transparentRetry) {
        int count;
        do {
            count = inFlight.get();
            if (count < 0) {
                return null;
            }
        } while (!inFlight.compareAndSet(count, count + 1));
        return new Substream(newStream(previousAttempts, transparentRetry), previousAttempts);
    }

    /** Nothing is buffered by this copy, so an attempt is drained as soon as it starts. */
    public final void drain(Substream substream) {
        synchronized (lock) {
            if (state.winner != null && state.winner != substream) {
                cancelStream(substream.stream);
                return;
            }
            state = state.withDrained(substream);
        }
    }

    /** Commits winner; returns the task that cancels the other attempts, or null if one won already. */
    public final Runnable commit(Substream winner) {
        synchronized (lock) {
            if (state.winner != null) {
                return null;
            }
            Collection<Substream> others = state.drainedSubstreams;
            state = state.withWinner(winner);
            Future retry = scheduledRetry != null ? scheduledRetry.markCancelled() : null;
            Future hedge = scheduledHedging != null ? scheduledHedging.markCancelled() : null;
            scheduledRetry = null;
            scheduledHedging = null;
            return () -> {
                for (Substream substream : others) {
                    if (substream != winner) {
                        cancelStream(substream.stream);
                    }
                }
                if (retry != null) {
                    retry.cancel(false);
                }
                if (hedge != null) {
                    hedge.cancel(false);
                }
            };
        }
    }

    /** Keeps the final status; the listener hears it once no attempt is still open. */
    public final void finish(StatusCodes status, ProgressKind progress, Metadata metadata) {
        closeReason = new Object[] {status, progress, metadata};
        if (inFlight.addAndGet(Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            listenerExecutor.execute(this::closeListener);
        }
    }

    public final void closeListener() {
        Object[] reason = closeReason;
        listener.onClosed((StatusCodes) reason[0], (ProgressKind) reason[1], (Metadata) reason[2]);
    }

    /** The committed attempt's headers (a Metadata) go on to the call's listener. */
    public final void passHeaders(Object metadata) {
        listener.onHeaders((Metadata) metadata);
    }

    public final void freezeHedging() {
        Future future = null;
        synchronized (lock) {
            if (scheduledHedging != null) {
                future = scheduledHedging.markCancelled();
                scheduledHedging = null;
            }
            state = state.withHedgingFrozen();
        }
        if (future != null) {
            future.cancel(false);
        }
    }

    public final boolean hasPotentialHedging(StreamState current) {
        return current.winner == null && current.hedgingAttemptCount < hedgingPolicy.maxAttempts
                && !current.hedgingFrozen;
    }

    /** A server pushback: a negative one stops hedging, another restarts the hedge delay at it. */
    public static void pushbackHedging(RetryStream stream, Integer delayMillis) {
        if (delayMillis == null) {
            return;
        }
        if (delayMillis < 0) {
            stream.freezeHedging();
            return;
        }
        synchronized (stream.lock) {
            if (stream.scheduledHedging == null) {
                return;
            }
            Future future = stream.scheduledHedging.markCancelled();
            if (future != null) {
                future.cancel(false);
            }
            FutureHolder holder = stream.scheduledHedging = new FutureHolder(stream.lock);
            holder.setFuture(stream.scheduler.schedule(stream::startHedge, delayMillis, TimeUnit.MILLISECONDS));
        }
    }

    /** Starts the next hedge and schedules the one after it. */
    public final void startHedge() {
        Substream substream = createSubstream(state.hedgingAttemptCount, false);
        if (substream == null) {
            return;
        }
        synchronized (lock) {
            if (!hasPotentialHedging(state)) {
                cancelStream(substream.stream);
                return;
            }
            state = state.withHedge(substream);
            if (hasPotentialHedging(state)) {
                FutureHolder holder = scheduledHedging = new FutureHolder(lock);
                holder.setFuture(scheduler.schedule(this::startHedge, hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
            }
        }
        drain(substream);
    }
}
