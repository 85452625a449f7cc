package unnamed;

import com.lanravik.launcher.R;

/**
 * Icon style settings the classic home screen watches: the icon shape (default "squircle") and
 * the icon size in percent (default 90). Each value pairs a resource key with the default used
 * when nothing is stored.
 */
public final class IconStyleSettings extends GestureConfigBase {
    public final CachedResourceValue shapeSetting = new CachedResourceValue(R.string.config_icon_shape, (Object) "squircle");
    public final CachedResourceValue sizeSetting = new CachedResourceValue(R.string.config_classic_icon_size, (Object) 90);
}
