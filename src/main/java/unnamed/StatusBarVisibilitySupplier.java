/*
 * Lazily creates one CachedResourceValue for the status bar visibility config, defaulting to TRUE,
 * and returns that same instance on every later call.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.function.Supplier;

public final class StatusBarVisibilitySupplier implements Supplier {

    public CachedResourceValue statusBarVisibility;

    @Override
    public final Object get() {
        if (this.statusBarVisibility == null) {
            this.statusBarVisibility =
                    new CachedResourceValue(R.string.config_status_bar_visibility, Boolean.TRUE);
        }
        return this.statusBarVisibility;
    }
}
