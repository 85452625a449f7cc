/*
 * Value record of a session: its id, the first session's id, the index and the start time in
 * microseconds. The plain constructor sets the fields directly. The five-argument constructor is
 * the serializer's path: it rejects input unless all four field bits are set in seen. equals and
 * hashCode compare all four fields.
 */
package unnamed;

import java.util.Objects;

public final class SessionDetails2 {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails2(int sessionIndex, long sessionStartTimestampUs, String sessionId, String firstSessionId) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public static final SerializerHolder Companion = new SerializerHolder();

    public SessionDetails2(int seen, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // All four fields must have been read.
        if (15 != (seen & 15)) {
            // For example, seen = 7 gives 7 & 15 = 7, so a field is missing.
            // throwMissingFieldException always throws, so the following throw is never reached.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, SessionDetailsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails2)) {
            return false;
        }
        SessionDetails2 sessionDetails2 = (SessionDetails2) obj;
        // The ids are compared with Objects.equals, so two null ids count as equal.
        if (!Objects.equals(this.sessionId, sessionDetails2.sessionId) || !Objects.equals(this.firstSessionId, sessionDetails2.firstSessionId) || this.sessionIndex != sessionDetails2.sessionIndex || this.sessionStartTimestampUs != sessionDetails2.sessionStartTimestampUs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are combined in declaration order with multiplier 31, matching the fields equals
        // checks. sessionId.hashCode() is called directly, so a null sessionId makes this throw.
        return Long.hashCode(this.sessionStartTimestampUs) + ((Integer.hashCode(this.sessionIndex) + ConcatHelpers.hashString(this.sessionId.hashCode() * 31, this.firstSessionId, 31)) * 31);
    }

    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }
}
