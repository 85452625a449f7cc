// Members of ThemePackageUtils, moved out of it: another version's pieces nothing here uses: the static sharedLock (an ExecutorHolder(4), a form ExecutorHolder lacks; read nowhere), registerListener(ItemAdapter) (a dock-items listener through ComponentKey(5, repository, adapter) and the missing ItemAdapter; its only caller, StateHolder5Kind27, is moved out and passes a Context) and the instance method scheduleRefresh(int) (ScheduledRunnable(this, i, 22), a form ScheduledRunnable lacks; ThemePackageUtils is abstract and neither subclass, ElapsedRealtimeNanosSource or FontChangeListener, calls it). Evidence: `grep -rn "sharedLock\|ThemePackageUtils.registerListener\|ScheduledRunnable(.*22)" src` and `grep -n scheduleRefresh` in the two subclasses; so they stay out of the build (left-out.txt).
package unnamed;


final class ThemePackageUtilsOtherRolesCopy {
    public static final ExecutorHolder sharedLock = new ExecutorHolder(4);
    public static void registerListener(ItemAdapter adapter) {
        HomeMetadataRepository dockItemDao = (HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class);

        ComponentKey lifecycleListener = new ComponentKey(5, dockItemDao, adapter);

        dockItemDao.loadInRange(2, 205, lifecycleListener);
    }

    /**
     * Always posts, even on the main thread, so the runnable runs after the current message.
     */
    public void scheduleRefresh(int i) {
        Handler handler = new Handler(Looper.getMainLooper());

        Runnable lifecycleListener = new ScheduledRunnable(this, i, 22);

        handler.post(lifecycleListener);
    }
}
