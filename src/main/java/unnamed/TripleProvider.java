package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for a node of the ad consent SDK's dependency graph (there is no consent server): the
 * module binds the value of its context input; the token input has no server to serve.
 */
public final class TripleProvider implements Provider {
    public final AppModule module;
    public final Provider context;
    public final Provider token;

    public TripleProvider(AppModule module, Provider context, Provider token) {
        this.module = module;
        this.context = context;
        this.token = token;
    }

    @Override
    public Object get() {
        return context.get();
    }
}
