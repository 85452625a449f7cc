package unnamed;

/**
 * Stand-in for the ad SDK's callback that first run hands the onboarding-ad preload
 * (AdInitCallback keeps it with the request): there is no ad SDK here, so it only names its kind.
 */
public final class AdCallback {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }
}
