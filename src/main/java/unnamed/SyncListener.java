/*
 * Acts only when an app entry's flag turns false, by submitting a RepositoryTask (mode 3) for the
 * entry's details and profile id that wraps a ToggleAction for the owning page. A true flag is
 * ignored, and unlike MultiplexAdapter.onChange, the entry's isHidden is not checked.
 */
package unnamed;

public final class SyncListener implements AppChangeListener {
    public final HiddenAppsPage owner;

    public SyncListener(HiddenAppsPage controller) {
        owner = controller;
    }

    @Override
    public void onChange(AppEntry appEntry, boolean z) {
        if (z) {
            return;
        }
        HiddenAppsPage controller = this.owner;
        AppLabelRepository settingsRepository = controller.appManager;
        ToggleAction action = new ToggleAction(controller, appEntry, false, 7);
        String str = appEntry.details;
        long j = appEntry.profileId;
        StringWrapper stringWrapper = new StringWrapper(action, false, settingsRepository, appEntry);
        DaoBase.submit(new RepositoryTask(settingsRepository, stringWrapper, str, j, 3));
    }
}
