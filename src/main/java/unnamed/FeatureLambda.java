package unnamed;

/**
 * Which rewarded feature a ProFeature entry stands for (kinds 14 to 23: hide pages, private pages,
 * unlock animation, cloud fonts, holo pro, cli pro, holo pro access, edit customize style, dock
 * magnify, metro pro). TaggedHolder3.showRewardedDialog picks the reward dialog by kind.
 */
public final class FeatureLambda {
    public final int kind;

    public FeatureLambda(int kind) {
        this.kind = kind;
    }
}
