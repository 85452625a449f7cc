/*
 * Builds a new object on every get() call, from the module's context and the delegate provider's
 * value. Kind 0 builds a DataStore, and any other kind builds a ContextStore.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ServiceProvider implements ValueProvider {
    public final int kind;
    public final ContextSource module;
    public final DelegateProvider provider;

    public ServiceProvider(ContextSource module, DelegateProvider provider, int kind) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        InstanceProvider source = this.provider;
        ContextSource contextModule = this.module;
        switch (i) {
            case 0:
                Context context = contextModule.context;
                // For kind 0 the provider's value must be a CoroutineContext; for other kinds it
                // must be a StoreOptions. Anything else fails with ClassCastException.
                CoroutineContext config = (CoroutineContext) source.get();
                // The getClass() calls act as null checks: a null context or config throws
                // NullPointerException before the store is created.
                context.getClass();
                config.getClass();
                // The store has no migrations and runs in a scope built from the provided context.
                // On corruption, the file's contents are replaced with the value from
                // FallbackSupplier.
                return DataStoreFactory.INSTANCE.create(new ClientHolder(ConfigFactory.ID_11, SingleProcessCoordinatorFactory.INSTANCE, new ContextTask2(context, 0)), new ReplaceFileCorruptionHandler(new FallbackSupplier(1, ConfigFactory.ID_11)), CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(config));
            default:
                return new ContextStore(contextModule.context, (StoreOptions) source.get());
        }
    }
}
