package unnamed;

public final class MeasurementFlags {
    /**
     * Off unless the config says otherwise.
     */
    public static final BooleanPreference disableFirebaseInstanceIdFlag = ServerTokenHolder.CONFIG.createBoolean("measurement.integration.disable_firebase_instance_id", false);

    /** Whether the measurement service's start order fix is on (off: no measurement service here). */
    public static final BooleanPreference MEASUREMENT_FIX_SERVICE_ORDERING = ServerTokenHolder.CONFIG.createBoolean("measurement.fix_service_ordering", false);
    /** Whether the app-update fix is on (off, like the other measurement flags here). */
    public static final BooleanPreference MEASUREMENT_FIX_APP_UPDATE = ServerTokenHolder.CONFIG.createBoolean("measurement.fix_app_update", false);
}
