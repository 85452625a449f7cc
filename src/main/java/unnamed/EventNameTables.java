package unnamed;

/**
 * The measurement component's short internal event names and, at the same places, the public
 * names that event rules use.
 */
public final class EventNameTables {
    public static final String[] sourceNames = {
            "_e", "_f", "_v", "_s", "_vs", "_iap", "_au", "_ae", "_cd", "_ui", "_ou",
            "_nr", "_no", "_nd", "_nf", "_cmp", "_ab"};
    public static final String[] targetNames = {
            "user_engagement", "first_open", "first_visit", "session_start", "screen_view",
            "in_app_purchase", "app_update", "app_exception", "app_clear_data", "app_remove",
            "os_update", "notification_receive", "notification_open", "notification_dismiss",
            "notification_foreground", "campaign_details", "app_background"};

    private EventNameTables() {
    }
}
