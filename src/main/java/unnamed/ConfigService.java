package unnamed;

/**
 * The remote config component as ColorQuantizer's default kind builds it from its five parts.
 */
public final class ConfigService {
    public final AppInstance app;
    public final InstallationsApi installations;
    public final ConfigFetcher fetcher;
    public final ConfigStorage storage;
    public final ConfigExecutor executor;

    public ConfigService(AppInstance app, InstallationsApi installations, ConfigFetcher fetcher,
            ConfigStorage storage, ConfigExecutor executor) {
        this.app = app;
        this.installations = installations;
        this.fetcher = fetcher;
        this.storage = storage;
        this.executor = executor;
    }
}
