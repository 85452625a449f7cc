package unnamed;

/**
 * How much of an app's notification the summary shows: its text, only a count, or nothing.
 */
public enum NotificationLevel {
    TEXT,
    COUNT,
    HIDDEN
}
