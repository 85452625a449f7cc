package unnamed;

import com.lanravik.launcher.R;

/** The home page a gesture acts on when the workspace reports none (page 0 unless set). */
public final class PageSettings extends GestureConfigBase {
    public final CachedResourceValue defaultPage = new CachedResourceValue(R.string.config_default_page, 0);
}
