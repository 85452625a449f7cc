package unnamed;

/**
 * Settings of one outlier check: the threshold, the share of detected outliers that are really
 * ejected (in percent), and how many hosts with at least requestVolume requests the check needs.
 */
public final class DetectionSettings {
    public final Integer threshold;
    public final Integer enforcementPercentage;
    public final Integer minimumHosts;
    public final Integer requestVolume;

    public DetectionSettings(Integer threshold, Integer enforcementPercentage, Integer minimumHosts, Integer requestVolume) {
        this.threshold = threshold;
        this.enforcementPercentage = enforcementPercentage;
        this.minimumHosts = minimumHosts;
        this.requestVolume = requestVolume;
    }
}
