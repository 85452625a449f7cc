package unnamed;

public abstract class ResourceIds {
    // Attribute resource ids.
    public static final int[] resourceIds = {2130968698, 2130968700, 2130968701, 2130968702, 2130969266};
    /** The host page notifications open; AppConfig sets it from the modules when applied. */
    public static int notificationPageId;
    /** Pages the minimal settings rows open (ids are the pages' title strings). */
    public static final int appsPage = com.lanravik.launcher.R.string.minimal_notification_title;
    public static final int suggestedAppsPage = com.lanravik.launcher.R.string.minimal_hidden_from_suggestions;
    /** The metro tile-names switch's change that waits for pro access: names off. */
    public static final boolean PENDING_SWITCH = false;
}
