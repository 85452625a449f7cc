// Kind 21 of GridLayoutResult (its (BuilderProvider, ValueFunction, CallbackTarget) constructor, the kind's only code), moved out of it: a copy of a kotlinx.coroutines channel-backed producer set-up (an unlimited channel plus a completion handler on the parent job), internal to the served kotlinx-coroutines-core-jvm-1.7.3; it calls ToastUtil.createChannel and builds ParentTask/JobCompletionHandler, which the tree lacks. Nothing calls this constructor, so it stays out of the build (left-out.txt).
package unnamed;

final class GridLayoutResultKind21 {
    public GridLayoutResult(BuilderProvider provider, ValueFunction scopeHolder, CallbackTarget target) {
        this.kind = 21;
        this.first = provider;
        this.second = target;
        this.third = ToastUtil.createChannel(Integer.MAX_VALUE, 6, null);
        this.fourth = new StateHolder(0);
        ParentTask parentTask = (ParentTask)provider.getBuilder().get(PreferencesSerializer.KIND_EIGHT);
        // The completion handler is registered only when the builder holds a parent task.
        if(parentTask != null) {
            parentTask.invokeOnCompletion(new JobCompletionHandler(2, scopeHolder, this));
        }
    }
}
