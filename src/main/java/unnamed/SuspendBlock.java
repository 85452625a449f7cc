package unnamed;

/**
 * A suspend block: the body of a suspending lambda, run by invokeSuspend. Lambda subclasses are
 * built with their parameter count and completion; invoke makes a fresh copy bound to the
 * arguments (create) and runs it at once.
 */
public abstract class SuspendBlock extends ContinuationBase {
    /** Parameter count of the lambda, the continuation not counted; -1 for a plain block. */
    public final int arity;

    public SuspendBlock(ContextHolder holder, ContextChain chain) {
        super(holder, chain);
        this.arity = -1;
    }

    public SuspendBlock(int arity, ContextHolder completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        LauncherUtils2.throwIfFailed(obj);
        return obj;
    }

    /** A fresh copy of this lambda bound to value and completion. */
    public abstract ContextHolder create(Object value, ContextHolder completion);

    /** Runs a block that takes no value besides its continuation. */
    public Object invoke(Object completion) {
        return ((SuspendBlock) create(null, (ContextHolder) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /** Runs the lambda with receiver, resuming completion when it finishes. */
    public Object invoke(Object receiver, Object completion) {
        return ((SuspendBlock) create(receiver, (ContextHolder) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
