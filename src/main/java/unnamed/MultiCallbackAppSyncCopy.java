// The default branch of MultiCallback's onResult(List) (its ListCallback method; the method, its case 11 and `ListCallback` on the class line went back in, the default keeps `return;`), moved out of it: another version's app-cache rebuild from the label list (target an AppSyncTask built by its 3-argument AppCache/List/AppBridge form; ItemConsumer(AppBridge, Map) joins to DispatchConsumer(AppBridge, Map), but EntryConsumer and AppBridge.onEvent() (pieces-1's AppBridgeUncalledCopy) are absent); nothing builds a MultiCallback over an AppSyncTask, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiCallbackAppSyncCopy {
	@Override
	public void onResult(List list) {
		switch (this.type) {
			default:
				AppBridge appBridge = new AppBridge(0);
				HashMap map = (HashMap) ((AppCache) ((AppSyncTask) this.target).cache).entries;
				// The cache is cleared and rebuilt wholly from the new list.
				map.clear();
				list.forEach(new ItemConsumer(appBridge, map));
				map.values().forEach(new EntryConsumer(0));
				// Ready is set and waiters are notified while holding the cache's lock.
				synchronized (((AppCache) ((AppSyncTask) this.target).cache)) {
					((AtomicBoolean) ((AppCache) ((AppSyncTask) this.target).cache).ready).set(true);
					((AppCache) ((AppSyncTask) this.target).cache).notifyAll();
				}
				AlphabetRepository db = (AlphabetRepository) LauncherDatabase.getRepository(AlphabetRepository.class);
				ActionHandlerHost actionHandlerHost = new ActionHandlerHost(7, db);
				AsyncDataStore.runOnMainThread(new MultiTaskRunnable(db, actionHandlerHost, false, 7));
				// Per the log message, the uninstall diff is skipped when no installed apps were
				// enumerated but the list is non-empty. Commit and launcher registration run in
				// both cases.
				if (((List) ((AppSyncTask) this.target).installedApps).isEmpty() && !list.isEmpty()) {
					Logger5.logMessage("APP_MODELS", "empty app enumeration with a non-empty label database, skipping uninstall" +
						" diff", true);
				} else {
					AppSyncTask syncTask = (AppSyncTask) this.target;
					AppCache appCache = (AppCache) syncTask.cache;
					List labelHashes = (List) syncTask.installedApps;
					MultiTypeHolder bundle = new MultiTypeHolder(8);
					bundle.primary = appCache;
					bundle.secondary = appCache;
					ArrayList removedEntries = new ArrayList();
					ArrayList addedEntries = new ArrayList();
					AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
					AppSyncTask diffTask = new AppSyncTask(bundle, labelHashes, addedEntries, removedEntries, labelRepository, 4);
					AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(16, labelRepository, diffTask));
				}
				((AppCache) ((AppSyncTask) this.target).cache).commit();
				((AppBridge) ((AppSyncTask) this.target).bridge).onEvent();
				return;
		}
	}
}
