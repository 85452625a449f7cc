// get() and create() of SharedState, moved out of it: Dagger-generated provider factories (get: a kind-24 SharedState from four providers, one a TaskStore; create: the consent SDK's ActivityRoot from its ServiceLocator/StorageManager2 providers and NestedScriptProcessor), none of which this tree holds; nothing builds a SharedState holding providers, so they stay out of the build (left-out.txt).
package unnamed;

final class SharedStateDaggerFactoryCopy {
    /**
     * Resolves the four providers and keeps their order through the six-argument constructor,
     * producing kind 24.
     */
    public Object get() {
        Executor executor = (Executor) ((InstanceProvider) this.primary).get();
        TaskQueue taskQueue = (TaskQueue) ((InstanceProvider) this.secondary).get();
        TaskStore taskStore = (TaskStore) ((LazyProvider) this.holder).get();
        TaskQueue taskQueue2 = (TaskQueue) ((InstanceProvider) this.store).get();
        return new SharedState(executor, taskQueue, taskStore, taskQueue2, 24, false);
    }

    public ActivityRoot create() {
        ConsentSource source = (ConsentSource) ((ServiceLocator) this.primary).create();
        SharedState sharedState = ((StorageManager2) this.secondary).create();
        ScriptContext scriptContext = (ScriptContext) ((ServiceLocator) this.holder).create();
        NestedScriptProcessor processor = (NestedScriptProcessor) ((ServiceLocator) this.store).create();
        return new ActivityRoot(source, sharedState, scriptContext, processor, 6);
    }
}
