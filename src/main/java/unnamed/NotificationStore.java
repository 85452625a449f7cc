package unnamed;

/**
 * One notification as KeyedNotificationStore keeps it, under its key and inside its group (the
 * "serial|package" key of its app).
 */
public final class NotificationStore {
    public final String key;
    public final String group;
    public final String title;
    public final String text;
    public final String subText;
    public final long postTime;
    public final int actionCount;

    public NotificationStore(String key, String group, String title, String text, String subText, long postTime, int actionCount) {
        this.key = key;
        this.group = group;
        this.title = title;
        this.text = text;
        this.subText = subText;
        this.postTime = postTime;
        this.actionCount = actionCount;
    }
}
