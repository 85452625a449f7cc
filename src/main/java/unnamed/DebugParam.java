package unnamed;

/**
 * Debug settings sent with a consent request. The order matters: the request is written by
 * ordinal.
 */
public enum DebugParam {
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_REGULATED_US_STATE,
    GEO_OVERRIDE_OTHER,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES,
    GEO_OVERRIDE_USFL
}
