package unnamed;

/**
 * When a log request may be sent, by network quality.
 */
public enum QualityTier {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER
}
