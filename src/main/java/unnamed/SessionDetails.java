/*
 * Value type wrapping a session id; equality, hash and text form use that id alone.
 */
package unnamed;

import java.util.Objects;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // throw null raises NullPointerException, so sessionId is never null and hashCode can call
        // it directly.
        if (sessionId == null) {
            throw null;
        }
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) other;
        if (Objects.equals(this.sessionId, sessionDetails.sessionId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        // Gives text such as SessionDetails(sessionId=abc).
        return ConcatHelpers.appendStringAndChar(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
