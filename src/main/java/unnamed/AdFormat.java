package unnamed;

/**
 * The format of an ad placement.
 */
public enum AdFormat {
    NATIVE,
    INTERSTITIAL,
    BANNER
}
