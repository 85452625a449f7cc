package unnamed;

/**
 * The observer a pro-state source keeps for its retry chain (ProStateSource.register): made when a
 * premium-state request came back negative, with the state holder that asked (its data is the
 * source, its extra the launcher prefs) and the entitlement event it was about. Kind 1 is that
 * request's retry.
 */
public final class Command {
    public final int kind;
    public final StateHolder2 owner;
    public final EntitlementState event;

    public Command(int kind, StateHolder2 owner, EntitlementState event) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }
}
