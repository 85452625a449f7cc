package unnamed;

/**
 * The notifications of one app in the action center: how many, and whether the group is expanded
 * or ongoing.
 */
public final class NotificationSummary {
    public final String key;
    public final String packageName;
    public final int count;
    public final boolean expanded;
    public final boolean ongoing;

    public NotificationSummary(String key, String packageName, int count, boolean expanded, boolean ongoing) {
        this.key = key;
        this.packageName = packageName;
        this.count = count;
        this.expanded = expanded;
        this.ongoing = ongoing;
    }
}
