package unnamed;

import com.lanravik.launcher.R;

/**
 * Grid size of the private-space header's app grid: 0 (default) is the 7x4 grid, 1 the denser
 * 8x5 one (rows and columns swap in landscape).
 */
public final class GridSizeSetting extends GestureConfigBase {
    public final CachedResourceValue value = new CachedResourceValue(R.string.config_private_space_grid_size, (Object) 0);
}
