package unnamed;

import com.lanravik.launcher.R;

/**
 * ComponentsSettingPage's clicks: 0 opens the guide's target page, 1 the search settings, 2 the app
 * categories (what the app library groups by), 3 the app drawer config.
 */
public final class ComponentsClickListener implements Runnable {
    public final ComponentsSettingPage page;
    public final int kind;

    public ComponentsClickListener(ComponentsSettingPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> page.pushPage(page.guideActionId);
            case 1 -> page.pushPage(R.string.search_hint);
            case 2 -> page.pushPage(R.string.app_category);
            default -> page.pushPage(R.string.app_drawer_config_title);
        }
    }
}
