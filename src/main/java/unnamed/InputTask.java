package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A suspend lambda chosen by kind. Kind 10 (FlowStepLambda tag 2's launched body): runs the block
 * held in second in the coroutine's scope, then completes the job held in first with the block's
 * value or failure. Kind 8: SessionInitializer's launched body (a stand-in, see invokeSuspend).
 */
public final class InputTask extends SuspendBlock implements FoldOperation {
    public final Object first;
    public final Object second;
    public final int kind;
    public Object receiver;
    public int label;

    public InputTask(Object first, Object second, ContextHolder completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final ContextHolder create(Object value, ContextHolder completion) {
        InputTask copy = new InputTask(first, second, completion, kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind == 8) {
            // Kind 8 (SessionInitializer's launched body, first the initializer, second its
            // lifecycle listener): the sessions SDK's settings fetch and event upload. No sessions
            // server can be reached here, so it sends nothing and completes.
            LauncherUtils2.throwIfFailed(result);
            return Unit.INSTANCE;
        }
        ContinuationJob job = (ContinuationJob) first;
        try {
            LauncherUtils2.throwIfFailed(result);
            if (label == 0) {
                // Label 1 is where a suspended block resumes with its value.
                label = 1;
                result = ((FoldOperation) second).invoke(receiver, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            job.attachUnit(result);
        } catch (CancellationException e) {
            job.cancel(e);
        } catch (Throwable t) {
            job.attachUnit(new CompletedFailure(t));
        }
        return Unit.INSTANCE;
    }
}
