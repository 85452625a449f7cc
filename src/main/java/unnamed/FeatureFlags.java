package unnamed;

public final class FeatureFlags {
    /**
     * Boolean flag in the shared flag store, keyed by a numeric id.
     */
    public static final BooleanPreference FEATURE_FLAG = ServerTokenHolder.CONFIG.createBoolean("45752928", false);

    /** Whether the measurement receiver acts on "triggers available" (off: no measurement service here). */
    public static final BooleanPreference TRIGGERS = ServerTokenHolder.CONFIG.createBoolean("measurement.triggers", false);

    /** Whether search keeps the web prompt out of the contact results (off: the prompt may show). */
    public static final BooleanPreference WEB_PROMPT_SUPPRESSED = ServerTokenHolder.CONFIG.createBoolean("search_web_prompt_suppressed", false);

    public static boolean isWebPromptSuppressed() {
        return (Boolean) WEB_PROMPT_SUPPRESSED.getValue();
    }

    public static boolean isEnabled() {
        return (Boolean) FEATURE_FLAG.getValue();
    }
}
