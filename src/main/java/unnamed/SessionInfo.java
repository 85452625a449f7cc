/*
 * Immutable value object holding one session's identifiers, index, event timestamp,
 * data-collection status and installation credentials. equals and hashCode cover all seven fields
 * and toString lists them in declaration order.
 */
package unnamed;

/**
 * Information about the current session.
 */
public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionInfo)) {
            return false;
        } else {
            SessionInfo info = (SessionInfo)other;
            // Objects.equals lets sessionId, firstSessionId and the auth token be null here, but
            // dataCollectionStatus and firebaseInstallationId are compared with .equals and must
            // be non-null on this object.
            return java.util.Objects.equals(this.sessionId, info.sessionId) && java.util.Objects.equals(this.firstSessionId, info.firstSessionId) && this.sessionIndex == info.sessionIndex && this.eventTimestampUs == info.eventTimestampUs && this.dataCollectionStatus.equals(info.dataCollectionStatus) && this.firebaseInstallationId.equals(info.firebaseInstallationId) && java.util.Objects.equals(this.firebaseAuthenticationToken, info.firebaseAuthenticationToken);
        }
    }

    public int hashCode() {
        // Every reference field's hashCode is called directly, so each must be non-null or this
        // throws NullPointerException. Each step multiplies the running value by 31 before adding
        // the next field's hash.
        int result = this.sessionId.hashCode();
        result = result * 31 + this.firstSessionId.hashCode();
        result = (result * 31 + Integer.hashCode(this.sessionIndex)) * 31 + Long.hashCode(this.eventTimestampUs);
        result = (result * 31 + this.dataCollectionStatus.hashCode()) * 31 + this.firebaseInstallationId.hashCode();
        result = result * 31 + this.firebaseAuthenticationToken.hashCode();
        return result;
    }

    public String toString() {
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ')';
    }
}
