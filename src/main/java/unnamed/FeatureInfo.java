package unnamed;

/**
 * One rewarded-ad slot of a feature: the minutes it rests after being shown (negative: no rest),
 * its key and its ad unit id.
 */
public final class FeatureInfo {
    public final int minutes;
    public final String key;
    public final String adUnitId;

    public FeatureInfo(int minutes, String key, String adUnitId) {
        this.minutes = minutes;
        this.key = key;
        this.adUnitId = adUnitId;
    }
}
