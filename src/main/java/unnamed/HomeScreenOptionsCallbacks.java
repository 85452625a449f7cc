package unnamed;

public final class HomeScreenOptionsCallbacks implements OptionsCallback, ResultCallback9,
        DeleteCallback {
    public final Adapter2 host;

    public HomeScreenOptionsCallbacks(Adapter2 adapter2) {
        this.host = adapter2;
    }

    @Override
    public void onComplete2(CommonDialog popupMenu) {
        ((LauncherHost) this.host).attachToLauncher(popupMenu);
    }

    @Override
    public void onDelete(Object obj) {
        ItemMetaDataHolder launcherItem = (HomeMetadata) obj;
        if (launcherItem == null) {
            return;
        }
        ((DockItemDao) ServiceLocator2.get(DockItemDao.class, true)).loadByContainer(
                launcherItem.containerId, new GridWrapper(29, this, launcherItem));
    }

    @Override
    public void onOptions() {
        SettingsPresenter.settingsDirty.set(true);
        ((Analytics) ((LauncherHost) this.host).getLauncherModel().analytics).logEvent(
                "home_screen_options");
    }
}
