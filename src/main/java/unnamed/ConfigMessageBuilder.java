package unnamed;

/** The builder of the config messages (ConfigMessage, ConfigMessage11); adds nothing to GeneratedBuilder2. */
public final class ConfigMessageBuilder extends GeneratedBuilder2 {
    public ConfigMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
