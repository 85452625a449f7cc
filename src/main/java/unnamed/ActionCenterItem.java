package unnamed;

import java.util.List;

/**
 * One row of the action center list. type picks the row layout; summary and notification are set
 * only on notification rows.
 */
public final class ActionCenterItem {
    public final int type;
    public final String key;
    public final List args;
    public final boolean noTopSpacing;
    public final NotificationSummary summary;
    public final NotificationItem notification;

    public ActionCenterItem(int type, String key, List args, boolean noTopSpacing, NotificationSummary summary, NotificationItem notification) {
        this.type = type;
        this.key = key;
        this.args = args;
        this.noTopSpacing = noTopSpacing;
        this.summary = summary;
        this.notification = notification;
    }
}
