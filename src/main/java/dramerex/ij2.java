package dramerex;

/**
 * The format of an ad request inside the ads loading code (the adapter factory matches it against
 * a mediation adapter's kind; UNKNOWN when a caller gives none).
 */
public enum ij2 {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN
}
