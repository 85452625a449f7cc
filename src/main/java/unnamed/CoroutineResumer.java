/*
 * Resumes a continuation with a result. It dispatches it, queues it on the current thread's event
 * loop, or runs it inline. A DispatchedContinuation whose dispatcher needs dispatching gets its
 * state and resume mode set and is handed to the dispatcher. Otherwise the thread's event loop
 * either queues it or runs it at once, then drains queued tasks before releasing its reference.
 * Any other holder is resumed directly on the calling thread.
 */
package unnamed;

public abstract class CoroutineResumer {
    public static final TokenRequest UNDEFINED = new TokenRequest("UNDEFINED", 8);
    public static final TokenRequest REUSABLE_CLAIMED = new TokenRequest("REUSABLE_CLAIMED", 8);

    /**
     * A DispatchedContinuation is resumed through its dispatcher or the thread's event loop. Any
     * other holder is resumed directly.
     */
    public static final void resumeWithResult(ContextHolder contextHolder, Object obj) {
        if (contextHolder instanceof DispatchedContinuation) {
            DispatchedContinuation resumableContinuation = (DispatchedContinuation) contextHolder;
            CoroutineDispatcherBase dispatcherBase = resumableContinuation.dispatcher;
            ContextHolder holder = resumableContinuation.continuation;
            // A failure result is wrapped in a FailureHolder so the stored state carries the
            // exception; a success value is stored as is.
            Throwable exc = ResultValue.getError(obj);
            Object state;
            if (exc == null) {
                state = obj;
            } else {
                state = new FailureHolder(exc);
            }
            if (dispatcherBase.isDispatchNeeded(holder.getContext())) {
                // State and resume mode are written before the object is handed to the dispatcher,
                // which receives the continuation itself as its task.
                resumableContinuation.state = state;
                resumableContinuation.resumeMode = 1;
                dispatcherBase.dispatch(holder.getContext(), resumableContinuation);
                return;
            }
            AbstractEventLoop eventLoop = EventLoopHolder.get();
            if (eventLoop.ctx >= 4294967296L) {
                // Already inside an unconfined loop: queue instead of nesting
                resumableContinuation.state = state;
                resumableContinuation.resumeMode = 1;
                eventLoop.enqueueTask(resumableContinuation);
            } else {
                // Takes a reference on the loop for the inline run; the finally block releases it
                // even when the resume throws.
                eventLoop.acquireReference(true);
                try {
                    JobHandle job = (JobHandle) holder.getContext().get(PreferencesSerializer.KIND_EIGHT);
                    // An inactive job resumes the continuation with the job's cancellation
                    // exception instead of the given result.
                    if (job != null && !job.isActive()) {
                        resumableContinuation.resumeWith(LauncherUtils2.wrapFailure(job.getCancellationException()));
                    } else {
                        Object countOrElement = resumableContinuation.countOrElement;
                        ContextChain context = holder.getContext();
                        // Installs the context's thread elements for the call; the returned token
                        // is what restoreThreadContext2 uses to undo them afterwards.
                        Object o = ThreadContextUtil.updateThreadContext2(context, countOrElement);
                        ThreadLocalCoroutine threadLocalCoroutine;
                        if (o != ThreadContextUtil.NO_THREAD_ELEMENTS_TOKEN) {
                            threadLocalCoroutine = ThreadLocalCoroutine.updateUndispatched(holder, context, o);
                        } else {
                            threadLocalCoroutine = null;
                        }
                        try {
                            holder.resumeWith(obj);
                        } finally {
                            // Restores the thread context unless an undispatched coroutine exists
                            // and its clearThreadLocal returns false.
                            if (threadLocalCoroutine == null || threadLocalCoroutine.clearThreadLocal()) {
                                ThreadContextUtil.restoreThreadContext2(context, o);
                            }
                        }
                    }
                    // Drains tasks queued on this loop during the resume, such as nested resumes
                    // sent to the queue branch above.
                    while (eventLoop.runNextTask()) {
                    }
                } catch (Throwable th) {
                    // Any throwable from the resume or the drain goes to handleFatalException
                    // rather than to the caller.
                    resumableContinuation.handleFatalException(th);
                } finally {
                    eventLoop.releaseReference(true);
                }
            }
            return;
        }
        contextHolder.resumeWith(obj);
    }
}
