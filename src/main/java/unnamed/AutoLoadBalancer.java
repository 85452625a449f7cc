package unnamed;

/**
 * Switches a channel's balancer to the policy that each resolution asks for, falling back to
 * the default policy; delegate is the balancer in use and delegateProvider its provider.
 */
public final class AutoLoadBalancer {
    public final Object helper;
    public final Object defaultPolicy;
    public Object delegate = new NoopBalancer();
    public Object delegateProvider;

    public AutoLoadBalancer(Object helper, Object defaultPolicy) {
        this.helper = helper;
        this.defaultPolicy = defaultPolicy;
    }
}
