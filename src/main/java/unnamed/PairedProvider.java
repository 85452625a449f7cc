package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for a node of the ad consent SDK's dependency graph (there is no consent server): the
 * module binds the value of its input as it is.
 */
public final class PairedProvider implements Provider {
    public final AppModule module;
    public final Provider input;
    public final int kind;

    public PairedProvider(AppModule module, Provider input, int kind) {
        this.module = module;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return input.get();
    }
}
