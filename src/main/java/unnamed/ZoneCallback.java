package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The coroutine body of a future that SwitchingCallback kind 15 launches (kind 6): it runs block
 * in the coroutine's scope, then completes the completer with block's value or failure, or
 * cancels it when the coroutine was cancelled.
 */
public final class ZoneCallback extends SuspendBlock implements FoldOperation {
    public final FoldOperation block;
    public final Arguments completer;
    public final int kind;
    public Object receiver;
    public int label;

    public ZoneCallback(FoldOperation block, Arguments completer, ContextHolder completion, int kind) {
        super(2, completion);
        this.block = block;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final ContextHolder create(Object value, ContextHolder completion) {
        ZoneCallback copy = new ZoneCallback(block, completer, completion, kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            LauncherUtils2.throwIfFailed(result);
            if (label == 0) {
                // Label 1 is where a suspended block resumes with its value.
                label = 1;
                result = block.invoke(receiver, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            completer.onSuccess(result);
        } catch (CancellationException e) {
            completer.setCancelled();
        } catch (Throwable t) {
            completer.onFailure(t);
        }
        return Unit.INSTANCE;
    }
}
