/*
 * Holds per-product state: the security checker given at construction, a context, a settings
 * fragment, an enabled flag and a CLI_PRO profile.
 */
package unnamed;

import android.content.Context;

public final class ProductConfig {
    public Context context;
    public final DeviceSecurityChecker host;
    public TerminalFragment settings;
    public final TaggedHolder3 profile = new TaggedHolder3(ProFeature.CLI_PRO);
    public boolean enabled;

    public ProductConfig(DeviceSecurityChecker deviceSecurityChecker) {
        this.host = deviceSecurityChecker;
    }
}
