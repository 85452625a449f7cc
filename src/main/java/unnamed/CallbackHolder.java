package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The cancellable continuation of a suspended call: it wraps the caller's (intercepted)
 * continuation. getResult answers the result when it is already there, else
 * COROUTINE_SUSPENDED, and the later resumeWith resumes the caller once. cancel completes it with
 * a CancelledContinuation, runs the handlers given to invokeOnCancellation and resumes the caller
 * with the failure; answers that come after that are dropped. Mode 1 is the plain form, mode 2
 * the reusable one that ContentUtils.resolveImageSource hands out.
 * <p>
 * As a custom-tabs session callback it only carries the listener that CallbackNotifier and
 * DispatchTask4 report to.
 */
public final class CallbackHolder implements ContextHolder<Object>, DispatchReceiver {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    /** The custom-tabs session events. */
    public interface Listener {
        void onMessageChannelReady(Bundle extras);

        void onMinimized(Bundle extras);

        void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras);
    }

    public final int resumeMode;
    public final ContextHolder delegate;
    public final ContextChain context;
    public Listener listener;
    public boolean cancellable;
    /** A result handed on by a posted step (DispatchRunnable4 28): callback gets value. */
    public ResultCallback3 callback;
    public Object value;
    /** The transition state a posted shape step reads (TaskRunnable8 kind 11). */
    public Object source;
    /** A list diff's old items and the step that asked for it (ActionHandlerHost kind 12). */
    public Object items;
    public Object owner;
    private final ArrayList<ValueFunction> handlers = new ArrayList<>();
    private int decision = UNDECIDED;
    private boolean completed;
    private Object state;
    private ParentLink parentHandle;

    public CallbackHolder(int resumeMode, ContextHolder delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
        // The reusable form is kept by the dispatched continuation it wraps, for reuse.
        if (resumeMode == 2 && delegate instanceof DispatchedContinuation) {
            ((DispatchedContinuation) delegate).bind(this);
        }
    }

    @Override
    public final ContextChain getContext() {
        return context;
    }

    /** Called before getResult, so that cancel can complete this continuation. */
    public final void initCancellability() {
        cancellable = true;
        // The parent job's cancellation cancels this continuation (ExceptionResumer).
        KeyedItem job = context.get(PreferencesSerializer.KIND_EIGHT);
        if (parentHandle == null && job instanceof ContinuationJob) {
            parentHandle = ((ContinuationJob) job).attachHandler(true, new ExceptionResumer(this));
        }
    }

    /** The cause a cancelled parent job gives its continuations. */
    public final Throwable getCancellationCause(ContinuationJob job) {
        return job.getCancellationException();
    }

    /** Unlinks this continuation from its parent job. */
    public final void detachChild() {
        ParentLink handle = parentHandle;
        if (handle != null) {
            handle.dispose();
        }
    }

    public final void start() {
        initCancellability();
    }

    public final boolean isReusable() {
        return resumeMode == 2;
    }

    public final synchronized boolean isActive() {
        return !completed;
    }

    public final synchronized boolean isCancelled() {
        return state instanceof CancelledContinuation;
    }

    /** Runs handler with the cause when this is cancelled; at once if it already was. */
    public final void invokeOnCancellation(ValueFunction handler) {
        Throwable cause;
        synchronized (this) {
            if (!(state instanceof CancelledContinuation)) {
                if (!completed) {
                    handlers.add(handler);
                }
                return;
            }
            cause = ((CancelledContinuation) state).cause;
        }
        handler.invoke(cause);
    }

    /** As above, for a cancel handler that takes the cause (a delay's scheduled future). */
    public final void invokeOnCancellation(ThrowableConsumer handler) {
        invokeOnCancellation((ValueFunction) cause -> {
            handler.onError((Throwable) cause);
            return UnitSingleton.INSTANCE;
        });
    }

    public final boolean cancel() {
        return cancel(null);
    }

    public final boolean cancel(Throwable cause) {
        CancelledContinuation cancelled;
        boolean resumeNow;
        ArrayList<ValueFunction> toRun;
        synchronized (this) {
            if (completed || !cancellable) {
                return false;
            }
            cancelled = new CancelledContinuation(this, cause, cause != null);
            completed = true;
            state = cancelled;
            resumeNow = decision == SUSPENDED;
            if (!resumeNow) {
                decision = RESUMED;
            }
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ValueFunction handler : toRun) {
            handler.invoke(cancelled.cause);
        }
        if (resumeNow) {
            delegate.resumeWith(new HandlerCreationError(cancelled.cause));
        }
        return true;
    }

    @Override
    public final void resumeWith(Object result) {
        boolean resumeNow;
        synchronized (this) {
            // A cancelled or already resumed continuation ignores later answers.
            if (completed) {
                return;
            }
            completed = true;
            state = result;
            resumeNow = decision == SUSPENDED;
            if (!resumeNow) {
                decision = RESUMED;
            }
            handlers.clear();
        }
        if (!isReusable()) {
            detachChild();
        }
        if (resumeNow) {
            delegate.resumeWith(result);
        }
    }

    /** Resumes with Unit on the calling thread (a delay that ran on the given dispatcher). */
    public final void onEvent(Object dispatcher) {
        resumeWith(UnitSingleton.INSTANCE);
    }

    /** A ResultListener2 answer forwarded here (ForwardingListener): kept as value and handed to callback. */
    public final void dispatch(ResultState event, int code) {
        value = event;
        if (callback != null) {
            callback.onResult(event);
        }
    }

    /** The delay scheduled on an ExecutorDispatcher is over. */
    @Override
    public final void onDispatch(ExecutorDispatcher dispatcher) {
        onEvent(dispatcher);
    }

    /**
     * The result when it is already there (a failure or cancellation is thrown), else
     * COROUTINE_SUSPENDED: the caller's continuation then gets the result when it comes.
     */
    public final Object getResult() {
        Object value;
        synchronized (this) {
            if (decision == UNDECIDED) {
                decision = SUSPENDED;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            value = state;
        }
        if (value instanceof CancelledContinuation) {
            throw CallbackHolder.<RuntimeException>sneakyThrow(((CancelledContinuation) value).cause);
        }
        if (value instanceof HandlerCreationError) {
            throw CallbackHolder.<RuntimeException>sneakyThrow(((HandlerCreationError) value).error);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }

    @Override
    public final String toString() {
        return "CallbackHolder(" + delegate + ")";
    }
}
