package unnamed;

/** A launch-transition session's token: the session state it belongs to and the session id it was issued for. */
public final class SessionToken {
    public final LoadRequestState owner;
    public final int sessionId;

    public SessionToken(LoadRequestState owner, int sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }
}
