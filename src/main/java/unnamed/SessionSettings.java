package unnamed;

/**
 * The analytics session settings, holding the identity of the current session once it is known.
 */
public final class SessionSettings {
    public volatile SessionIdentity currentIdentity;
}
