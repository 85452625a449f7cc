/*
 * A suspendable block whose mode picks its receiver. In modes 0 and 1 it applies block to the
 * values of a provider receiver and returns the result. In any other mode it passes a
 * MutablePreferences receiver to block and returns the unit singleton. create makes a new instance
 * that keeps the block and mode and is bound to the receiver and context. invoke calls create and
 * then runs invokeSuspend with the unit value.
 */
package unnamed;

public final class SuspendBlock2 extends SuspendBlock implements FoldOperation {
    public final int mode;
    public final ValueFunction block;
    /**
     * Set by create right after construction. invokeSuspend reads it, so it runs on instances made
     * by create.
     */
    public Object receiver;

    public SuspendBlock2(ContextHolder contextHolder, ValueFunction valueFunction, int i) {
        super(2, contextHolder);
        this.mode = i;
        this.block = valueFunction;
    }

    @Override
    public final ContextHolder create(Object obj, ContextHolder contextHolder) {
        int i = this.mode;
        ValueFunction valueFunction = this.block;
        switch (i) {
            case 0:
                SuspendBlock2 suspendBlock2 = new SuspendBlock2(contextHolder, valueFunction, 0);
                suspendBlock2.receiver = obj;
                return suspendBlock2;
            case 1:
                SuspendBlock2 suspendBlock22 = new SuspendBlock2(contextHolder, valueFunction, 1);
                suspendBlock22.receiver = obj;
                return suspendBlock22;
            default:
                // The two-argument constructor fixes the mode at 2, so any mode other than 0 or 1
                // becomes 2 in the copy.
                SuspendBlock2 suspendBlock23 = new SuspendBlock2(valueFunction, contextHolder);
                suspendBlock23.receiver = obj;
                return suspendBlock23;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitSingleton s = UnitSingleton.INSTANCE;
        switch (i) {
            case 0:
                // obj must be a DelegatingProvider and obj2 a ContextHolder; otherwise the casts
                // throw ClassCastException.
                return ((SuspendBlock2) create((DelegatingProvider) obj, (ContextHolder) obj2)).invokeSuspend(s);
            case 1:
                return ((SuspendBlock2) create((DelegatingProvider) obj, (ContextHolder) obj2)).invokeSuspend(s);
            default:
                ((SuspendBlock2) create((MutablePreferences) obj, (ContextHolder) obj2)).invokeSuspend(s);
                // The block's result is not returned; this mode always yields the unit singleton.
                return s;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        ValueFunction valueFunction = this.block;
        switch (i) {
            case 0: {
                LauncherUtils2.throwIfFailed(obj);
                DelegatingProvider provider = (DelegatingProvider) this.receiver;
                // The receiver is cast further to ProviderImpl, so it must be one for values() to
                // be reached.
                return valueFunction.invoke(((ProviderImpl) provider).values());
            }
            case 1: {
                LauncherUtils2.throwIfFailed(obj);
                DelegatingProvider provider = (DelegatingProvider) this.receiver;
                return valueFunction.invoke(((ProviderImpl) provider).values());
            }
            default:
                LauncherUtils2.throwIfFailed(obj);
                // The block works on the preferences directly, and its return value is discarded.
                valueFunction.invoke((MutablePreferences) this.receiver);
                return UnitSingleton.INSTANCE;
        }
    }

    /**
     * Builds the preferences variant with mode 2, the one create's default branch uses.
     */
    public SuspendBlock2(ValueFunction valueFunction, ContextHolder contextHolder) {
        super(2, contextHolder);
        this.mode = 2;
        this.block = valueFunction;
    }
}
