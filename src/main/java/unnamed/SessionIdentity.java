package unnamed;

/**
 * Who the current analytics session belongs to: the app instance id and the identifier it was
 * started under. Set once on SessionSettings.currentIdentity and read back by the bridge.
 */
public final class SessionIdentity {
    public final String instanceId;
    public final String identifier;

    public SessionIdentity(String instanceId, String identifier) {
        this.instanceId = instanceId;
        this.identifier = identifier;
    }
}
