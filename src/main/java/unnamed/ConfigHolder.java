package unnamed;

public final class ConfigHolder extends ArgbUtils implements BaseModule {
    public final Task config;

    public ConfigHolder(Task config) {
        this.config = config;
    }
}
