package unnamed;

/**
 * One notification as the action center shows it: the status bar key and package, the title and
 * body text, and the time it was posted. Null texts are stored as "", so callers can test
 * isEmpty directly.
 */
public class NotificationData {
    public final String key;
    public final String packageName;
    public final String title;
    public final String body;
    public final long timestamp;

    public NotificationData(String key, String packageName, CharSequence title, CharSequence body, long timestamp) {
        this.key = key == null ? "" : key;
        this.packageName = packageName == null ? "" : packageName;
        this.title = title == null ? "" : title.toString();
        this.body = body == null ? "" : body.toString();
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationData)) return false;
        NotificationData other = (NotificationData) o;
        return timestamp == other.timestamp && key.equals(other.key) && packageName.equals(other.packageName)
                && title.equals(other.title) && body.equals(other.body);
    }

    @Override
    public int hashCode() {
        int h = key.hashCode();
        h = h * 31 + packageName.hashCode();
        h = h * 31 + title.hashCode();
        h = h * 31 + body.hashCode();
        return h * 31 + Long.hashCode(timestamp);
    }
}
