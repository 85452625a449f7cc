package unnamed;

/** When a session was recorded, on the elapsed-realtime clock. */
public final class SessionSnapshot {
    public final long elapsedAtMs;

    public SessionSnapshot(long elapsedAtMs) {
        this.elapsedAtMs = elapsedAtMs;
    }
}
