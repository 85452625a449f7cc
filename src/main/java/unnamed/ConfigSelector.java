package unnamed;

/**
 * Picks the config of each call; a resolver hands one over under KEY in its attributes.
 */
public class ConfigSelector {
    public static final AttributeKey KEY = new AttributeKey("internal:io.grpc.config-selector");
    public final ServiceConfig config;

    public ConfigSelector(ServiceConfig config) {
        this.config = config;
    }
}
