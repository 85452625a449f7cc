package unnamed;

import com.google.common.base.Function;

/**
 * Stand-in for the Phenotype client's (not served) step after a configuration read (kind 2): the
 * loader keeps the configuration read (none when the read failed), which is the result.
 */
public final class ConfigMapper implements Function {
    public final int kind;
    public final ConfigLoader loader;

    public ConfigMapper(int kind, ConfigLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public Object apply(Object configuration) {
        this.loader.configuration = configuration;
        return configuration;
    }
}
