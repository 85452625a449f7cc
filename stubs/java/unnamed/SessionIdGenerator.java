package unnamed;

import java.util.UUID;

/**
 * Stand-in for the newer Firebase Sessions SDK's session generator (that version is not served): a
 * new session follows the one it is handed (same first session, next index), or starts a new chain.
 */
public final class SessionIdGenerator {
    public final SessionDetails2 generate(SessionDetails2 current) {
        String sessionId = UUID.randomUUID().toString();
        long startUs = System.currentTimeMillis() * 1000;
        if (current == null) {
            return new SessionDetails2(0, startUs, sessionId, sessionId);
        }
        return new SessionDetails2(current.sessionIndex + 1, startUs, sessionId, current.firstSessionId);
    }
}
