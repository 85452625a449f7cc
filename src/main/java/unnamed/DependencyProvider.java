/*
 * Lazy factory with two roles, chosen by the constructor's argument order. (ConstantProvider,
 * LazyProvider) sets kind 0 and builds a DataStore from a Context and a CoroutineContext, while
 * (LazyProvider, ConstantProvider) sets kind 1 and builds an AppInfoStore. Each get() call
 * constructs a new object, and the two provider fields swap meaning between the roles.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DependencyProvider implements ValueProvider {
    public final int kind;
    public final LazyProvider providerSource;
    public final ConstantProvider contextSource;

    public DependencyProvider(ConstantProvider contextSource, LazyProvider providerSource) {
        this.kind = 0;
        this.contextSource = contextSource;
        this.providerSource = providerSource;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        LazyProvider providerSource = this.providerSource;
        ConstantProvider contextSource = this.contextSource;
        switch (i) {
            case 0:
                Context context = (Context) contextSource.value;
                CoroutineContext executionContext = (CoroutineContext) providerSource.get();
                // These getClass() calls force a NullPointerException on a null context or
                // coroutine context before anything is built.
                context.getClass();
                executionContext.getClass();
                DispatchFunction dispatchFunction = new DispatchFunction(18);
                // The store gets a corruption handler, an empty migration list, and a scope
                // running on the supplied coroutine context.
                return DataStoreFactory.INSTANCE.create(new ClientHolder(ConfigFactory.ID_11, SingleProcessCoordinatorFactory.INSTANCE, new ContextTask2(context, 0)), new ReplaceFileCorruptionHandler(dispatchFunction), CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(executionContext));
            default:
                // Here providerSource supplies the ApplicationInfo2 and contextSource holds the
                // CoroutineContext, the reverse of kind 0.
                return new AppInfoStore((ApplicationInfo2) providerSource.get(), (CoroutineContext) contextSource.value);
        }
    }

    public DependencyProvider(LazyProvider providerSource, ConstantProvider contextSource) {
        this.kind = 1;
        this.providerSource = providerSource;
        this.contextSource = contextSource;
    }
}
