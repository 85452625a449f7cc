package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for a node of the ad consent SDK's dependency graph (there is no consent server): the
 * request factory node; it hands on the executor its requests would run on.
 */
public final class CombinedProvider implements Provider {
    public final Provider executor;
    public final AppModule module;
    public final Provider clock;
    public final int kind;

    public CombinedProvider(Provider executor, AppModule module, Provider clock, int kind) {
        this.executor = executor;
        this.module = module;
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return executor.get();
    }
}
