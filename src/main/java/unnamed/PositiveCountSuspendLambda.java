/*
 * Suspend function that takes an int count and completes with whether it is above zero. invoke
 * builds a fresh copy through create, which stores the count in value, and runs invokeSuspend on
 * that copy at once with Unit. invokeSuspend first passes the incoming result to
 * LauncherUtils2.throwIfFailed, then returns value > 0, so 3 gives true and 0 or -2 give false.
 */
package unnamed;

public final class PositiveCountSuspendLambda extends SuspendBlock implements FoldOperation {
    public int value;

    public PositiveCountSuspendLambda(int arity, ContextHolder completion) {
        super(arity, completion);
    }

    @Override
    public final ContextHolder create(Object count, ContextHolder completion) {
        PositiveCountSuspendLambda lambda =
                new PositiveCountSuspendLambda(2, completion);
        lambda.value = ((Number) count).intValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object count, Object completion) {
        // Each call works on its own new instance, so value is never shared between invocations.
        int intValue = ((Number) count).intValue();
        ContextHolder contextHolder = (ContextHolder) completion;
        return ((PositiveCountSuspendLambda) create(Integer.valueOf(intValue), contextHolder))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LauncherUtils2.throwIfFailed(result);
        return this.value > 0;
    }
}
