package unnamed;

/**
 * The features that rewarded ads unlock, the keys of their stored reward and abandon counts,
 * and when the last rewarded ad ended.
 */
public final class RewardAccess {
    public static final RewardAccess INSTANCE = new RewardAccess();

    public static final RewardedFeature hidePages = new RewardedFeature("hide_pages", true);
    public static final RewardedFeature privatePages = new RewardedFeature("private_pages", true);
    public static final RewardedFeature unlockAnimation = new RewardedFeature("unlock_animation", true);
    public static final RewardedFeature cloudFonts = new RewardedFeature("cloud_fonts", true);
    public static final RewardedFeature holoPro = new RewardedFeature("holo_pro", true);
    public static final RewardedFeature cliPro = new RewardedFeature("cli_pro", true);
    public static final RewardedFeature editCustomizeStyle = new RewardedFeature("edit_customize_style", true);
    public static final RewardedFeature dockMagnify = new RewardedFeature("dock_magnify", true);
    public static final RewardedFeature metroPro = new RewardedFeature("metro_pro", true);

    public long lastEventTime;
    public long lastRefreshTime;

    public static String countKey(Object feature) {
        return "dna_rewarded_access_" + feature + "_reward_count";
    }

    public static String abandonCountKey(Object feature) {
        return "dna_rewarded_access_" + feature + "_abandon_count";
    }

    /**
     * Records when a rewarded ad ended, rewarded or not.
     */
    public synchronized void markEvent(long now) {
        lastEventTime = now;
    }

    /**
     * Notes that the state was read at now; a clock set back before the last event moves the
     * event back with it.
     */
    public synchronized void refresh(long now) {
        lastRefreshTime = now;
        if (lastEventTime > now) {
            lastEventTime = now;
        }
    }
}
