package dramerex;

/** What must happen before an ad counts (an impression or a click): nothing, a click, or a click on its notification. */
public enum nw1 {
    UNDEFINED,
    CLICK,
    NOTIFICATION_CLICK
}
