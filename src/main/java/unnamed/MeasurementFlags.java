package unnamed;

public final class MeasurementFlags {
    /**
     * Off unless the config says otherwise.
     */
    public static final BooleanPreference disableFirebaseInstanceIdFlag = ServerTokenHolder.CONFIG.createBoolean("measurement.integration.disable_firebase_instance_id", false);

    /** Whether the measurement service's start order fix is on (off: no measurement service here). */
    public static final BooleanPreference MEASUREMENT_FIX_SERVICE_ORDERING = ServerTokenHolder.CONFIG.createBoolean("measurement.fix_service_ordering", false);
    /** Whether the app-update fix is on (off, like the other measurement flags here). */
    /** The sGTM upload response codes that are retried later (back off) rather than failed. */
    public static final FlagFactory.Flag backoffResponseCodes = ServerTokenHolder.CONFIG.stringFlag(0, "measurement.sgtm.upload.backoff_http_codes", "429,503");
    public static final BooleanPreference MEASUREMENT_FIX_APP_UPDATE = ServerTokenHolder.CONFIG.createBoolean("measurement.fix_app_update", false);
}
