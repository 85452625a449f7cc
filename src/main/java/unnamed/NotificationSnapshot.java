package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What NotificationCollector.buildItems found: code 1 when the listener is off, 2 when nothing is
 * visible, 3 with the groups and the sorted visible entries.
 */
public final class NotificationSnapshot {
    /** Nothing visible yet (the action center's state before the first build). */
    public static final NotificationSnapshot EMPTY = new NotificationSnapshot(2, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
    public final int code;
    public final List groups;
    public final List entries;

    public NotificationSnapshot(int code, List groups, List entries) {
        this.code = code;
        this.groups = groups;
        this.entries = entries;
    }
}
