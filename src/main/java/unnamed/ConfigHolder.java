package unnamed;

public final class ConfigHolder extends ArgbUtils implements BaseModule {
    public final Task config;
    /** The icon-pack version check has run (WidgetStackHandler kind 0 starts it until then). */
    public boolean ready;

    public ConfigHolder(Task config) {
        this.config = config;
    }
}
