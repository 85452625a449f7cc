package unnamed;

/**
 * The flag set that ProviderHolder2 makes once and hands out from get(). ConfigFlagSource kind 21
 * reads its one flag; its server name is not in the code, so it is named after that reader and
 * stays off unless the config says otherwise.
 */
public final class ProvidedInstance {
    public static final BooleanPreference value = ServerTokenHolder.CONFIG.createBoolean("measurement.config_flag_source.21", false);
}
