/*
 * Serves as a coroutine that is its own job and continuation. The constructor can attach it to the
 * parent job found in the parent context, and it builds its own context as parent plus itself.
 * resumeWith wraps a failure in CompletedFailure, resolves the job state and dispatches it unless
 * it is pending; handleResult then routes completion to onSuccess or onCancelled. startByMode
 * launches a block in the way chosen by the start mode's ordinal.
 */
package unnamed;

public abstract class CoroutineState extends ContinuationJob implements ContextHolder, BuilderProvider {

    public final ContextChain context;

    public CoroutineState(ContextChain parentContext, boolean attachParent, boolean enabled) {
        super(enabled);
        if (attachParent) {
            // The parent job is looked up under PreferencesSerializer.KIND_EIGHT and attached
            // before the context is built.
            JobHandle job = (JobHandle) parentContext.get(PreferencesSerializer.KIND_EIGHT);
            attachJob(job);
        }

        // The context contains this coroutine itself, so lookups made in it find this object.
        context = parentContext.plus(this);
    }

    @Override
    public final void handleResult(Object result) {
        if (result instanceof CompletedFailure) {
            CompletedFailure failure = (CompletedFailure) result;
            // handled is true when the failure's HANDLED field, read through its updater, is
            // nonzero.
            onCancelled(failure.cause, CompletedFailure.HANDLED.get(failure) != 0);
        } else onSuccess(result);
    }

    public void onSuccess(Object result) {
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    @Override
    public final ContextChain getBuilder() {
        return context;
    }

    @Override
    public final ContextChain getContext() {
        return context;
    }

    @Override
    public final String cancelledMessage() {
        // E.g. a subclass named LoadJob yields "LoadJob was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void startCoroutine(CompletionError block) {
        ContextChain context = this.context;
        ProviderUtils.handleCoroutineException(context, block);
    }

    /**
     * Ordinal 0 creates the block and resumes it through its intercepted continuation, recording
     * and rethrowing any failure. Ordinal 1 does nothing. Ordinal 2 resumes the intercepted block
     * with Unit. Ordinal 3 runs the block on the current thread under this context and resumes
     * with its result unless it suspended. Any other ordinal is reported.
     */
    public final void startByMode(StartMode start, CoroutineState coroutine, FoldOperation block) {
        int ordinal = start.ordinal();
        UnitSingleton unit = UnitSingleton.INSTANCE;
        Object result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ErrorReporter5.report();
                        return;
                    }
                    try {
                        ContextChain context = this.context;
                        Object oldValue = ThreadContextUtil.updateThreadContext2(context, (Object) null);
                        try {
                            if (block instanceof ContinuationBase) {
                                ArgbUtils.checkArity(2, block);
                                result = block.invoke(coroutine, this);
                            } else {
                                result = ProviderUtils.runSuspendBlock(block, coroutine, this);
                            }
                        } finally {
                            // Restored in finally, so a throwing block does not leave the thread
                            // context changed.
                            ThreadContextUtil.restoreThreadContext2(context, oldValue);
                        }
                    } catch (Throwable th) {
                        resumeWith(new HandlerCreationError(th));
                        return;
                    }
                    // A suspended block resumes this coroutine later itself, so nothing more
                    // happens here.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        resumeWith(result);
                        return;
                    }
                    return;
                }
                block.getClass();
                ProviderUtils.interceptedContinuation(ProviderUtils.createCoroutineUnintercepted(coroutine, this, block)).resumeWith(unit);
                return;
            }
            return;
        }
        try {
            CoroutineResumer.resumeWithResult(ProviderUtils.interceptedContinuation(ProviderUtils.createCoroutineUnintercepted(coroutine, this, block)), unit);
        } catch (Throwable th2) {
            resumeWith(new HandlerCreationError(th2));
            throw th2;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed result becomes a CompletedFailure with handled false before the state is
        // resolved.
        Throwable throwable = ResultValue.getError(result);
        if (throwable != null) {
            result = new CompletedFailure(throwable, false);
        }

        Object state = resolveState(result);
        // On PENDING nothing is dispatched.
        if (state == StateMarkers.PENDING) {
            return;
        }
        dispatchResult(state);
    }
}
