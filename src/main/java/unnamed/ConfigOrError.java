package unnamed;

/**
 * A parsed config, or the status telling why it could not be parsed.
 */
public final class ConfigOrError {
    public final Object config;
    public final StatusCodes error;

    public ConfigOrError(Object config, StatusCodes error) {
        this.config = config;
        this.error = error;
    }

    public static ConfigOrError fromConfig(Object config) {
        return new ConfigOrError(config, null);
    }

    public static ConfigOrError fromError(StatusCodes error) {
        return new ConfigOrError(null, error);
    }
}
