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

    /** The measurement service's queued-batch upload limits and retry delays. */
    public static final FlagFactory.Flag maxQueuedBatches = ServerTokenHolder.CONFIG.intFlag(0, "measurement.sgtm.upload.max_queued_batches", 10);
    public static final FlagFactory.Flag maxUploadRetries = ServerTokenHolder.CONFIG.intFlag(0, "measurement.sgtm.upload.max_retries", 10);
    public static final FlagFactory.Flag retryBaseDelayMillis = ServerTokenHolder.CONFIG.longFlag(0, 60000L, "measurement.sgtm.upload.retry_base_delay_millis");
    public static final FlagFactory.Flag maxRetryDelayMillis = ServerTokenHolder.CONFIG.longFlag(0, 3600000L, "measurement.sgtm.upload.retry_max_delay_millis");
    /** Whether a logged event also carries the elapsed realtime. */
    public static final BooleanPreference recordElapsedRealtime = ServerTokenHolder.CONFIG.createBoolean("measurement.record_elapsed_realtime", false);

    public static boolean isWebPromptSuppressed() {
        return (Boolean) WEB_PROMPT_SUPPRESSED.getValue();
    }

    public static boolean isEnabled() {
        return (Boolean) FEATURE_FLAG.getValue();
    }
}
