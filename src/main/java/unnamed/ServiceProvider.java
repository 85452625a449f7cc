package unnamed;

import android.content.Context;

/**
 * Kind 0 builds a client from the module's context and the provided config. Any other kind builds
 * a ContextStore.
 */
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
                ClientConfig config = (ClientConfig) source.get();
                // The getClass calls throw NullPointerException here if the context or config is
                // null, before anything is built.
                context.getClass();
                config.getClass();
                return EmptyNode.createStore(ConfigFactory.ID_11, new MultiHolder(4, new ModeFactory(2)), GlanceUtils.wrap(config), new ContextInitializer(context, 0));
            default:
                // This branch does no null check.
                return new ContextStore(contextModule.context, (StoreOptions) source.get());
        }
    }
}
