// ResourceHolder.get (with `InstanceProvider`, whose only method it was, from its implements list: original line `public final class ResourceHolder implements StateCallbacks, j16, InstanceProvider, ResultListener5, ResourceTranscoder, q12, Consumer3, ListCallback, Refreshable, CellFilter, SortKeyProvider {`), moved out of it: a copy of a Dagger generated provider for an androidx DataStore (createStore over the serializer, a corruption-fallback MultiHolder, the coroutine scope from GlanceUtils.scopeOf and a ContextTask(context, 1) file producer: GlanceUtils.scopeOf and that ContextTask form are missing); no `new ResourceHolder(` in .java/.kt passes a ContextSource with two providers, so it stays out of the build (left-out.txt).
package unnamed;

final class ResourceHolderDataStoreProviderCopy {
    @Override
    public Object get() {
        Context context = ((ContextSource) this.first).context;
        ContextChain chain = (ContextChain) ((InstanceProvider) this.third).get();
        ValueSerializer serializer = (ValueSerializer) ((InstanceProvider) this.second).get();
        // getClass() calls fail with NullPointerException if a dependency is null, before anything
        // is built.
        context.getClass();
        chain.getClass();
        serializer.getClass();
        return EmptyNode.createStore(serializer, new MultiHolder(4, new FallbackSupplier(1, serializer)), GlanceUtils.scopeOf(chain), new ContextTask(context, 1));
    }
}
