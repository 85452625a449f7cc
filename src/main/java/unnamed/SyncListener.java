package unnamed;

/**
 * Reacts only when an app is switched off, queuing a repository task for that entry with a
 * deferred action on the controller.
 */
public final class SyncListener implements AppChangeListener {
    public final HiddenAppsController owner;

    public SyncListener(HiddenAppsController controller) {
        owner = controller;
    }

    @Override
    public void onChange(AppEntry appEntry, boolean z) {
        // Enabling an app is ignored.
        if (z) {
            return;
        }
        HiddenAppsController controller = this.owner;
        AppLabelRepository settingsRepository = controller.labelRepository;
        DeferredAction action = new DeferredAction(8, controller, appEntry);
        String str = appEntry.key;
        long j = appEntry.id;
        StringWrapper stringWrapper = new StringWrapper(action, false, settingsRepository, appEntry);
        DaoBase.submit(new RepositoryTask(settingsRepository, stringWrapper, str, j, 3));
    }
}
