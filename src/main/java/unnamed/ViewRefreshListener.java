package unnamed;

/**
 * Any update notification, or the banner showing or hiding, re-applies the current page's style
 * (its bottom padding depends on the banner).
 */
public final class ViewRefreshListener implements BannerStateListener, UpdateCallback {
    public final SettingsPageManager target;

    public ViewRefreshListener(final SettingsPageManager target) {
        this.target = target;
    }

    @Override
    public void onUpdate() {
        this.target.applyCurrentPageStyle();
    }

    @Override
    public void onVisibilityChanged() {
        this.target.applyCurrentPageStyle();
    }
}
