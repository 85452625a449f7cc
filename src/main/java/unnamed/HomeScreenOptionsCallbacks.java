package unnamed;

public final class HomeScreenOptionsCallbacks implements OptionsCallback, ResultCallback9,
        DeleteCallback, Consumer3 {
    public final ComponentContext host;

    public HomeScreenOptionsCallbacks(ComponentContext adapter2) {
        this.host = adapter2;
    }

    @Override
    public void onComplete2(CommonDialog popupMenu) {
        ((LauncherHost) this.host).attachToLauncher(popupMenu);
    }

    /** The home's pinned-apps row loaded (WidgetStackHandler 22): its apps' editing opens. */
    @Override
    public void accept(Object value) {
        onDelete(value);
    }

    @Override
    public void onDelete(Object obj) {
        LauncherItemEntity launcherItem = (LauncherItemEntity) obj;
        if (launcherItem == null) {
            return;
        }
        ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).loadByContainer(
                launcherItem.id, new GridWrapper(29, this, launcherItem));
    }

    @Override
    public void onOptions() {
        SettingsPresenter.settingsDirty.set(true);
        ((Analytics) ((LauncherHost) this.host).getLauncherModel().analytics).logEvent(
                "home_screen_options");
    }
}
