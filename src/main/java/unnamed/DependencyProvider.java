package unnamed;

import android.content.Context;

/**
 * kind picks what get() builds, set by constructor parameter order. Each call builds a new object,
 * nothing is cached.
 */
public final class DependencyProvider implements ValueProvider {
    public final int kind;
    public final LazyProvider providerSource;
    public final InstanceHolder contextSource;

    public DependencyProvider(InstanceHolder contextSource, LazyProvider providerSource) {
        this.kind = 0;
        this.contextSource = contextSource;
        this.providerSource = providerSource;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        LazyProvider providerSource = this.providerSource;
        InstanceHolder contextSource = this.contextSource;
        switch (i) {
            case 0:
                Context context = (Context) contextSource.value;
                ContextChain executionContext = (ContextChain) providerSource.get();
                // Fail fast with NullPointerException when either input is null.
                context.getClass();
                executionContext.getClass();
                DispatchFunction dispatchFunction = new DispatchFunction(18);
                return EmptyNode.createStore(ContinuationInterceptorKey.INSTANCE, new SyncEngine(29, dispatchFunction), CodecUtils.wrapContext(executionContext), new ContextFileProvider(context, 0));
            default:
                return new AppInfoStore((ApplicationInfo2) providerSource.get(), (ContextChain) contextSource.value);
        }
    }

    public DependencyProvider(LazyProvider providerSource, InstanceHolder contextSource) {
        this.kind = 1;
        this.providerSource = providerSource;
        this.contextSource = contextSource;
    }
}
