package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A job and its states: active, cancelling (rootCause set), completing (waiting for its children)
 * and complete. Nodes (ContinuationBase2) run when it starts cancelling or completes; a child job
 * is linked by a ChildJobHandle node in its parent.
 */
public abstract class ContinuationJob extends AbstractContextElement implements JobHandle, ParentJob {
    private static final Object ALREADY = new StateMarkers.Marker("COMPLETING_ALREADY");
    private final ArrayList<ContinuationBase2> nodes = new ArrayList<>();
    private boolean started;
    private boolean completing;
    private boolean done;
    private Throwable rootCause;
    private Object pending;
    private Object finalState;
    private ParentLink parentHandle;

    public ContinuationJob(boolean active) {
        super(PreferencesSerializer.KIND_EIGHT);
        this.started = active;
    }

    /** Links this job as a child of parent (a parent of another kind is not linked). */
    public final void attachJob(JobHandle parent) {
        if (parent instanceof ContinuationJob) {
            ContinuationJob job = (ContinuationJob) parent;
            job.start();
            parentHandle = job.attachHandler(true, new ChildJobHandle(this));
        }
    }

    public final void attachParent(ParentJob parent) {
        attachJob(parent instanceof JobHandle ? (JobHandle) parent : null);
    }

    /** The link to the parent, or null without one. */
    public final ParentLink getHandle() {
        return parentHandle;
    }

    /** Adds a node; one that comes too late runs at once (when invokeImmediately) with the cause. */
    public final ParentLink attachHandler(boolean invokeImmediately, ContinuationBase2 node) {
        node.job = this;
        Throwable cause;
        synchronized (this) {
            if (!done && !(node.isCancellable() && rootCause != null)) {
                nodes.add(node);
                return node;
            }
            cause = done ? failureOf(finalState) : rootCause;
        }
        if (invokeImmediately) {
            node.handleException(cause);
        }
        return node;
    }

    @Override
    public final ParentLink attachCancelCallback(boolean onCancelling, boolean invokeImmediately, ValueFunction handler) {
        return attachHandler(invokeImmediately, new ContinuationBase2() {
            @Override
            public boolean isCancellable() {
                return onCancelling;
            }

            @Override
            public void handleException(Throwable cause) {
                handler.invoke(cause);
            }
        });
    }

    final synchronized void removeNode(ContinuationBase2 node) {
        nodes.remove(node);
    }

    public final boolean start() {
        synchronized (this) {
            if (started || done) {
                return false;
            }
            started = true;
        }
        onStart();
        return true;
    }

    public void onStart() {
    }

    @Override
    public final synchronized boolean isActive() {
        return started && !done && rootCause == null;
    }

    public final synchronized boolean isCompleted() {
        return done;
    }

    public final synchronized boolean isCancelled() {
        return rootCause != null || finalState instanceof CompletedFailure;
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelWith(cause != null ? cause : new JobCancellationException(cancelledMessage(), null, this));
    }

    public void cancelWith(CancellationException cause) {
        cancelCoroutine(cause);
    }

    /** Starts cancelling with the cause; false once the job is complete. */
    public final boolean cancelCoroutine(Throwable cause) {
        ArrayList<ContinuationBase2> run = new ArrayList<>();
        synchronized (this) {
            if (done) {
                return false;
            }
            if (rootCause != null) {
                return true;
            }
            rootCause = cause;
            for (ContinuationBase2 node : nodes) {
                if (node.isCancellable()) {
                    run.add(node);
                }
            }
            // Child links stay: the job still waits for those children to finish.
            nodes.removeIf(node -> node.isCancellable() && !(node instanceof ChildJobHandle));
        }
        if (!(cause instanceof CancellationException) && parentHandle instanceof ChildCancelHandle) {
            ((ChildCancelHandle) parentHandle).cancelChild(cause);
        }
        notifyNodes(run, cause);
        if (isCancellable()) {
            attachUnit(new CompletedFailure(cause));
        }
        return true;
    }

    /** A child failed: true when this job takes over the failure (a supervisor answers false). */
    public boolean childCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancelCoroutine(cause) && handlesException();
    }

    public final void parentCancelled(ParentJob parent) {
        cancelCoroutine(parent.getChildJobCancellationCause());
    }

    @Override
    public final CancellationException getChildJobCancellationCause() {
        Throwable cause;
        synchronized (this) {
            cause = rootCause != null ? rootCause : failureOf(finalState);
        }
        return cause instanceof CancellationException ? (CancellationException) cause
                : new JobCancellationException("Parent job is cancelled", cause, this);
    }

    @Override
    public final CancellationException getCancellationException() {
        Throwable cause;
        synchronized (this) {
            if (!done && rootCause == null) {
                throw new IllegalStateException("Job is still active: " + this);
            }
            cause = rootCause != null ? rootCause : failureOf(finalState);
        }
        if (cause == null) {
            return new JobCancellationException(getClass().getSimpleName() + " has completed normally", null, this);
        }
        return cause instanceof CancellationException ? (CancellationException) cause
                : new JobCancellationException(cancelledMessage(), cause, this);
    }

    /** Whether a child's failure is handled here (true) or left to the child. */
    public boolean handlesException() {
        return true;
    }

    /** True for a job that completes as soon as it is cancelled. */
    public boolean isCancellable() {
        return false;
    }

    /** Completes with the state unless already completing; true when this call started it. */
    public final boolean attachUnit(Object proposed) {
        return tryComplete(proposed) != ALREADY;
    }

    /** Completes with the state: the final state, or StateMarkers.PENDING while children finish. */
    public final Object resolveState(Object proposed) {
        Object state = tryComplete(proposed);
        if (state == ALREADY) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
        }
        return state;
    }

    private Object tryComplete(Object proposed) {
        synchronized (this) {
            if (done || completing) {
                return ALREADY;
            }
            completing = true;
            pending = proposed;
        }
        if (proposed instanceof CompletedFailure) {
            cancelCoroutine(((CompletedFailure) proposed).cause);
        }
        if (hasActiveChildren()) {
            return StateMarkers.PENDING;
        }
        Object state = finish();
        // ALREADY here: the last child finished this job in the meantime and dispatched it.
        return state == ALREADY ? StateMarkers.PENDING : state;
    }

    private synchronized boolean hasActiveChildren() {
        for (ContinuationBase2 node : nodes) {
            if (node instanceof ChildJobHandle && !((ChildJobHandle) node).parentJob.isCompleted()) {
                return true;
            }
        }
        return false;
    }

    private Object finish() {
        Object state;
        ArrayList<ContinuationBase2> run;
        synchronized (this) {
            if (done) {
                return ALREADY;
            }
            state = pending;
            if (rootCause != null && !(state instanceof CompletedFailure)) {
                state = new CompletedFailure(rootCause);
            }
            finalState = state;
            done = true;
            run = new ArrayList<>(nodes);
            nodes.clear();
        }
        handleResult(state);
        ParentLink parent = parentHandle;
        if (parent != null) {
            parent.dispose();
            if (parent instanceof ContinuationBase2) {
                ((ContinuationBase2) parent).getJob().childFinished();
            }
        }
        notifyNodes(run, failureOf(state));
        return state;
    }

    private void childFinished() {
        synchronized (this) {
            if (done || !completing) {
                return;
            }
        }
        if (!hasActiveChildren()) {
            Object state = finish();
            if (state != ALREADY) {
                resume(state);
            }
        }
    }

    private void notifyNodes(ArrayList<ContinuationBase2> run, Throwable cause) {
        for (ContinuationBase2 node : run) {
            try {
                node.handleException(cause);
            } catch (Throwable th) {
                startCoroutine(new CompletionError("Exception in completion handler " + node + " for " + this, th));
            }
        }
    }

    private static Throwable failureOf(Object state) {
        return state instanceof CompletedFailure ? ((CompletedFailure) state).cause : null;
    }

    /**
     * Blocks the calling thread until the job completes (runBlocking { await() }) and returns
     * getResult(); an interrupt while waiting throws InterruptedException.
     */
    public final Object awaitBlocking() throws InterruptedException {
        final Thread waiter = Thread.currentThread();
        attachHandler(true, new ContinuationBase2() {
            @Override
            public void handleException(Throwable cause) {
                java.util.concurrent.locks.LockSupport.unpark(waiter);
            }
        });
        while (!isCompleted()) {
            java.util.concurrent.locks.LockSupport.park(this);
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        return getResult();
    }

    /** The completed value; the failure is rethrown. */
    public final Object getResult() {
        Object state;
        synchronized (this) {
            if (!done) {
                throw new IllegalStateException("This job has not completed yet");
            }
            state = finalState;
        }
        Throwable cause = failureOf(state);
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause != null) {
            throw new RuntimeException(cause);
        }
        return state;
    }

    /** Called with the final state once, before the nodes run. */
    public void handleResult(Object state) {
    }

    /** After the body's own completion (resolveState); by default as resume. */
    public void dispatchResult(Object state) {
        resume(state);
    }

    /** After completion through the last child. */
    public void resume(Object state) {
    }

    public String cancelledMessage() {
        return "Job was cancelled";
    }

    /** A completion node threw; rethrown by default. */
    public void startCoroutine(CompletionError error) {
        throw error;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
