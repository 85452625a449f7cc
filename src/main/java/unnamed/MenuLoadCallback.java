package unnamed;

import java.util.List;

/**
 * Hands an app's loaded shortcuts to the retro options menu opened with the same token for the
 * same app (a newer menu or another app drops them): flags 2 with the entries, or 3 when the
 * shortcuts cannot be read (the menu then shows its disabled shortcuts entry).
 */
public final class MenuLoadCallback {
    public final long token;
    public final ImageLoader host;
    public final String appKey;

    public MenuLoadCallback(long token, ImageLoader host, String appKey) {
        this.token = token;
        this.host = host;
        this.appKey = appKey;
    }

    public final void onLoaded(List entries) {
        DeviceSkinSettingsPage screen = (DeviceSkinSettingsPage) host.view;
        Renderer controller = screen.presenter2;
        if (screen.destroyed3 || controller == null || controller.locked) {
            return;
        }
        ConfigEntry menu = controller.menuState;
        if (menu.timestamp != token || !appKey.equals(menu.name)) {
            return;
        }
        menu.items = entries == null ? java.util.Collections.emptyList() : entries;
        menu.flags = entries == null ? 3 : 2;
        if (controller.viewState == 8) {
            controller.refreshItems();
            host.refreshView();
        }
    }
}
