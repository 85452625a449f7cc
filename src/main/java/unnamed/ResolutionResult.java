package unnamed;

import java.util.List;

/**
 * What a name resolver found: the address groups, their attributes and the service config.
 */
public final class ResolutionResult {
    public final List addresses;
    public final Attributes attributes;
    public final ConfigOrError serviceConfig;

    public ResolutionResult(List addresses, Attributes attributes, ConfigOrError serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }
}
