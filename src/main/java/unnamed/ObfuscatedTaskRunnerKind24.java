// Kind 24 of ObfuscatedTaskRunner, moved out of it: another version's app-library label load (reads FontRequest and a 4-argument RepositoryTask, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class ObfuscatedTaskRunnerKind24 {
            case 24: {
                StateHolder stateHolder2 = (StateHolder) this.target;
                DragHandle dragHandle = (DragHandle) ((ActionHandlerHost) stateHolder2.tertiary).target;
                AppCache appCache = dragHandle.cache;
                LauncherDatabase database = (LauncherDatabase) stateHolder2.primary;
                AppLabelRepository repository = (AppLabelRepository) stateHolder2.secondary;
                CachedResourceValue cachedResourceValue = dragHandle.cached;
                AppBridge appBridge = dragHandle.bridge;
                appCache.getClass();
                // Must run off the main thread. Apps are loaded here without progress tracking.
                ThreadUtils.assertBackgroundThread();
                List<LauncherActivityInfo> loadApps = appCache.loadApps(null, 0.0f);
                FontRequest fontRequest = new FontRequest(appCache, repository, database, loadApps, appBridge, 5);
                // When the cached value is at least 1, the request runs directly on this thread.
                // Otherwise it is passed, with the repository and the app list, to a task on the
                // main thread.
                if (((Integer) cachedResourceValue.getValue()).intValue() >= 1) {
                    fontRequest.execute();
                    return;
                } else {
                    MultiTypeHolder multiTypeHolder = new MultiTypeHolder(cachedResourceValue, fontRequest, false, 12);
                    AsyncDataStore.runOnMainThread(new RepositoryTask(repository, loadApps, multiTypeHolder, 4));
                    return;
                }
            }
}
