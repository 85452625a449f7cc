package unnamed;

/**
 * The selector a channel makes from its own service config (ServiceConfig.getDefaultConfigSelector):
 * each call takes its method's settings straight from config, with no per-call selection.
 */
public final class ServiceConfigSelector extends ConfigSelector {
    public ServiceConfigSelector(ServiceConfig config) {
        super(config);
    }
}
