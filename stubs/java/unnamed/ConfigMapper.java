package unnamed;

import com.google.common.base.Function;

/**
 * Stand-in for the Phenotype client's (not served) step after a configuration read (kind 2): the
 * configuration read (none when the read failed) is the result.
 */
public final class ConfigMapper implements Function {
    public ConfigMapper(int kind, ConfigLoader loader) {
    }

    @Override
    public Object apply(Object configuration) {
        return configuration;
    }
}
