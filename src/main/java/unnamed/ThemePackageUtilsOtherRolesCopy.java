// Members of ThemePackageUtils, moved out of it (scheduleRefresh(int) went back, with ScheduledRunnable kind 22): another version's pieces nothing here uses: the static sharedLock (an ExecutorHolder(4), a form ExecutorHolder, this version's looper executor, lacks; read nowhere) and registerListener(ItemAdapter) (a dock-items listener through ComponentKey(5, repository, adapter) and the missing ItemAdapter; its only caller, StateHolder5Kind27, is moved out and passes a Context), so they stay out of the build (left-out.txt).
package unnamed;


final class ThemePackageUtilsOtherRolesCopy {
    public static final ExecutorHolder sharedLock = new ExecutorHolder(4);
    public static void registerListener(ItemAdapter adapter) {
        HomeMetadataRepository dockItemDao = (HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class);

        ComponentKey lifecycleListener = new ComponentKey(5, dockItemDao, adapter);

        dockItemDao.loadInRange(2, 205, lifecycleListener);
    }
}
