package unnamed;

/**
 * The entitlement refresh's hold on remote config: whether its Firebase defaults have been set
 * yet. They are set once per process (DnaServerEntitlementProvider.refresh checks and sets the
 * flag under this object's monitor).
 */
public final class RemoteConfigState {
    public volatile boolean defaultsApplied;
}
