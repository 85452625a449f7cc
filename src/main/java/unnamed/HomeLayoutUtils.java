package unnamed;

/** Whether the home layout is the current mode's own or one a shared theme set up. */
public final class HomeLayoutUtils {
    private HomeLayoutUtils() {
    }

    /**
     * A launcher-studio theme policy (AppConfig.policy, whose theme name the settings page shows
     * instead) sets the home layout; otherwise it is the launcher style's own.
     */
    public static boolean isCustomized() {
        return AppConfig.getInstance().policy != null;
    }
}
