package unnamed;

/**
 * Any update notification triggers a full refresh of the target.
 */
public final class ViewRefreshListener implements BannerStateListener, UpdateCallback {
    public final SettingsPageManager target;

    public ViewRefreshListener(final SettingsPageManager target) {
        this.target = target;
    }

    @Override
    public void onUpdate() {
        this.target.refresh();
    }
}
