package unnamed;

/**
 * How the collapsible child banner behaves: where it docks, whether it is on, the minutes
 * between shows, and the cooldown after an interstitial. A negative timing means unset.
 */
public final class BannerSettings {
    public final Object position;
    public final int intervalMinutes;
    public final int cooldownHours;
    public final boolean enabled;

    public BannerSettings(String position, int intervalMinutes, int cooldownHours, boolean enabled) {
        this.position = position;
        this.intervalMinutes = intervalMinutes;
        this.cooldownHours = cooldownHours;
        this.enabled = enabled;
    }
}
