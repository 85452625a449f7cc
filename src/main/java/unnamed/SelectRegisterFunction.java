/*
 * Function object that exposes DelayedSelect's register as a three-argument call. invoke casts its
 * first two arguments and ignores the third. It then either completes the select instance
 * immediately with the unit value, or schedules a timeout through the dispatcher of the instance's
 * context and stores the returned handle in disposableHandle.
 */
package unnamed;

public final class SelectRegisterFunction extends ih2 implements TripleFunction {
    /**
     * Single shared instance; the arguments give arity 3, the owning class, the method name and
     * its JVM signature.
     */
    public static final SelectRegisterFunction INSTANCE = new SelectRegisterFunction(3, DelayedSelect.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public SelectRegisterFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object select, Object instance, Object select2) {
        DelayedSelect delayedSelect = (DelayedSelect) select;
        h75 selectInstance = (h75) instance;
        long timeout = delayedSelect.timeoutMillis;
        UnitSingleton unit = UnitSingleton.INSTANCE;
        // A non-positive timeout completes the selection right away.
        if (timeout <= 0) {
            selectInstance.result = unit;
            return unit;
        }
        // Runnable with code 28, handed to invokeOnTimeout together with the delay and the
        // context.
        ActionRunnable6 actionRunnable6 = new ActionRunnable6(selectInstance, delayedSelect, false, 28);
        ContextChain contextChain = selectInstance.context;
        selectInstance.disposableHandle = LauncherUtils2.asDispatcher(contextChain).invokeOnTimeout(timeout, actionRunnable6, contextChain);
        return unit;
    }
}
