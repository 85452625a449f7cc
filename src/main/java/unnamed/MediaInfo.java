package unnamed;

import java.util.Objects;

/**
 * The track a media notification belongs to: the playing app's package and the id of its media
 * session. The media card keeps it to open the app (cover tap) and to tell one session from
 * another.
 */
public final class MediaInfo {
    public final String packageName;
    public final long sessionId;

    public MediaInfo(String packageName, long sessionId) {
        this.packageName = packageName;
        this.sessionId = sessionId;
    }

    /** Whether both name the same session of the same app. */
    public boolean sameSession(MediaInfo other) {
        return other != null && sessionId == other.sessionId && Objects.equals(packageName, other.packageName);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MediaInfo && sameSession((MediaInfo) obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, sessionId);
    }

    @Override
    public String toString() {
        return "MediaInfo(" + packageName + ", " + sessionId + ")";
    }
}
