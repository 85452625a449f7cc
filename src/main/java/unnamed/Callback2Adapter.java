package unnamed;

/**
 * A save's completion handed on to the step that follows it. Kind 25: the stack item of a widget
 * stack merge (a SharedStateHolder of kind 18: its stack container in quaternary, its
 * StackMergeCallback in senary) is stored, so the merge finishes on the main thread.
 */
public final class Callback2Adapter implements Callback2 {
    public final int kind;
    public final Object target;

    public Callback2Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onEvent() {
        SharedStateHolder holder = (SharedStateHolder) target;
        StackMergeCallback callback = (StackMergeCallback) holder.senary;
        Object stackContainer = holder.quaternary;
        ThreadUtils.runOnMain(() -> callback.onResult(stackContainer));
    }
}
