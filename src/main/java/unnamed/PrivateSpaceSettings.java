/*
 * Holds two cached private-space flags, for the app drawer and the app library, each keyed by a
 * string resource and defaulting to true.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class PrivateSpaceSettings extends GestureConfigBase {
    public final CachedResourceValue showInAppDrawer = new CachedResourceValue(R.string.config_private_space_show_in_app_drawer, Boolean.TRUE);
    public final CachedResourceValue showInAppLibrary = new CachedResourceValue(R.string.config_private_space_show_in_app_library, Boolean.TRUE);
}
