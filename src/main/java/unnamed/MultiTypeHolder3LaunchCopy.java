// MultiTypeHolder3.onPackageAdded, moved out of it: another version's launch-then-load-icon step over a state holder (BannerLoadState.handler/info/appQuery/mode/iconCache/iconEntity/shapedIcon and a 7-argument LoadTask, which this version lacks; no twin found); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class MultiTypeHolder3LaunchCopy {
    /**
     * The app is launched before its icon load is dispatched, and the load task is built from the
     * same state as the launch.
     */
    public void onPackageAdded() {
        BannerLoadState bannerLoadState = (BannerLoadState) this.target;
        AppActionHandler appActionHandler = (AppActionHandler) bannerLoadState.handler;
        LauncherActivityInfo info = (LauncherActivityInfo) bannerLoadState.info;
        IconPackManager appQuery = (IconPackManager) bannerLoadState.appQuery;
        AppActionHandler.launchApp(appActionHandler, info, appQuery, bannerLoadState.mode);
        AppIconCache appIconCache = (AppIconCache) bannerLoadState.iconCache;
        LauncherActivityInfo info2 = (LauncherActivityInfo) bannerLoadState.info;
        AppIconEntity appIconEntity = (AppIconEntity) bannerLoadState.iconEntity;
        ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) bannerLoadState.shapedIcon;
        int iType = bannerLoadState.mode;
        final ExecutorHolder handler = ThreadUtils.mainHandler;
        final TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(2);
        taskDispatcher2.secondary = new WorkerTask(appActionHandler, shapedIconDrawable);
        taskDispatcher2.primary = new LoadTask(iType, appActionHandler, appIconEntity, appIconCache, shapedIconDrawable, appQuery, info2);
        taskDispatcher2.dispatch();
    }

}
