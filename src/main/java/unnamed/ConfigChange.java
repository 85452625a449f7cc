package unnamed;

import android.content.res.Configuration;

/** A configuration change handed to a page: the new configuration. */
public final class ConfigChange {
    public final Configuration configuration;

    public ConfigChange(Configuration configuration) {
        this.configuration = configuration;
    }
}
