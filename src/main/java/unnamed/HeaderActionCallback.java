package unnamed;

import android.view.View;

/**
 * What the collapsing settings header asks its host (kind 7, SettingsPageManager): the view of
 * the page on top, which the header follows while it scrolls, and the id of that page (the header
 * shows the pro badge only on the main settings page).
 */
public final class HeaderActionCallback implements ViewProvider {
    public final int kind;
    public final SettingsPageManager manager;

    public HeaderActionCallback(int kind, SettingsPageManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    /** The top page's root view; null before any page is up (the header then uses the container's last child). */
    @Override
    public View getView() {
        BaseSettingsPage page = manager.currentPage();
        if (page == null || page.binding == null) {
            return null;
        }
        return page.binding.getRoot();
    }

    @Override
    public Integer getCount() {
        return manager.currentPageId();
    }
}
