package unnamed;

import java.util.List;

/**
 * The notifications of one group key. count is the group's full entry count; items lists all of
 * them when expanded, else the one shown.
 */
public final class NotificationGroup {
    public final String key;
    public final String packageName;
    public final boolean grouped;
    public final int count;
    public final boolean expanded;
    public final List items;

    public NotificationGroup(String key, String packageName, boolean grouped, int count, boolean expanded, List items) {
        this.key = key;
        this.packageName = packageName;
        this.grouped = grouped;
        this.count = count;
        this.expanded = expanded;
        this.items = items;
    }
}
