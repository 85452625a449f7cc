package unnamed;

/**
 * Remote settings of the secondary banner ad: whether it is on, where it shows ("bottom" or
 * "top"), how many minutes apart it refreshes and how many hours it rests after being closed.
 */
public final class ChildBannerSettings {
    public final boolean enabled;
    public final Object position;
    public final int intervalMinutes;
    public final int cooldownHours;

    public ChildBannerSettings(boolean enabled, String position, int intervalMinutes, int cooldownHours) {
        this.enabled = enabled;
        this.position = position;
        this.intervalMinutes = intervalMinutes;
        this.cooldownHours = cooldownHours;
    }
}
