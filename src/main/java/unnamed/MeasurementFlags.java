package unnamed;

public final class MeasurementFlags {
    /**
     * Off unless the config says otherwise.
     */
    public static final BooleanPreference disableFirebaseInstanceIdFlag = ServerTokenHolder.CONFIG.createBoolean("measurement.integration.disable_firebase_instance_id", false);
}
