package unnamed;

/**
 * Stand-in for the measurement SDK's flag group that SingletonProvider2 hands out. The measurement
 * service and its flag server cannot be had here; its one flag (ConfigFlagSource kind 22's, whose
 * server name is not in the code) is read from the shared flag store and stays off.
 */
public final class ImpressionTracker {
    public static final BooleanPreference value = ServerTokenHolder.CONFIG.createBoolean("measurement.config_flag_source.22", false);
}
