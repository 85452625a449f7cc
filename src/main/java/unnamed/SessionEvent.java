/*
 * Pairs session data with application info as a session event whose type is always SESSION_START,
 * with value equality over the two fields.
 */
package unnamed;

public final class SessionEvent {
    public final SessionInfo sessionData;
    public final ApplicationInfo2 applicationInfo;

    public SessionEvent(SessionInfo sessionData, ApplicationInfo2 applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof SessionEvent)) {
                return false;
            }
            SessionEvent that = (SessionEvent) object;
            if (!this.sessionData.equals(that.sessionData) || !this.applicationInfo.equals(that.applicationInfo)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed event type is folded in as a first field: hash = (31 × typeHash + sessionHash)
        // × 31 + appHash, so equal events, whose type never differs, get equal hashes.
        return ((this.sessionData.hashCode() + (SessionEventType.SESSION_START.hashCode() * 31)) * 31) + this.applicationInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + SessionEventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')';
    }
}
