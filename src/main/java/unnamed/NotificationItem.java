package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One listed notification: its entry, and the reply state NotificationCollector keeps for it
 * (whether the reply box is open on it, the text already sent, the draft, and the result keys of
 * the reply action, which ViewFinder2.findReplyAction matches).
 */
public final class NotificationItem {
    public final NotificationEntry entry;
    public final boolean hasAction;
    public final String repliedTo;
    public String draftText;
    public final List actionIndex;

    public final String key;
    public final String title;
    public final String text;
    public final long timestamp;
    // Filled by the panel that lists the row.
    public CharSequence appLabel;
    public Drawable appIcon;

    public NotificationItem(NotificationEntry entry, boolean hasAction, String repliedTo, String draftText, List actionIndex) {
        this.entry = entry;
        this.hasAction = hasAction;
        this.repliedTo = repliedTo;
        this.draftText = draftText == null ? "" : draftText;
        this.actionIndex = actionIndex;
        this.key = entry.key;
        this.title = entry.title;
        this.text = entry.text;
        this.timestamp = entry.postTime;
    }
}
