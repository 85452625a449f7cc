/*
 * A coroutine that is built from a block in its constructor and starts only when invokeSuspend
 * resumes the intercepted continuation with Unit.
 */
package unnamed;

public final class SuspendingTask extends AbstractCoroutine {

    public final Continuation continuation;

    public SuspendingTask(ContextChain parentContext, BinaryAction block) {
        // 挂起协程传入一个挂起函数
        super(parentContext, true, false);
        // Built once, with this task acting both as the receiver and as the completion the block
        // reports to.
        continuation = Callback3.createCoroutine(this, this, block);
    }


    /**
     * Starts the coroutine by resuming its intercepted continuation.
     */
    @Override
    public final void invokeSuspend() {
        Continuation continuation = this.continuation;
        try {
            Continuation intercepted = Callback3.intercepted(continuation);
            ResumeState.run(intercepted, Unit.INSTANCE);
        } catch (Throwable t) {
            resumeWith(new FailureHolder(t));
            throw t;
        }
    }
}
