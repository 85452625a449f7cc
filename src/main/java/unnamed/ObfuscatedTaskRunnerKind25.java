// Kind 25 of ObfuscatedTaskRunner, moved out of it: another version's app-library full reload (reads DragHandle.progressSource/bridge.onAppsLoaded, FolderRepository, SearchIndex, ProgressReporter, LoadingConfig, AppGroupingConsumer, AppListConsumer, SaveCallback, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class ObfuscatedTaskRunnerKind25 {
            case 25: {
                ((FolderRepository) ServiceLocator2.get(FolderRepository.class, true)).replaceAll(FolderRepository.toEntities(new ArrayList<>()), null);
                Integer zero;
                MutableValue progress = new MutableValue(zero = Integer.valueOf(0));
                MutableValue secondaryProgress = new MutableValue(zero);
                ProgressReporter progressReporter = new ProgressReporter(this, progress, secondaryProgress, 2);
                int interval = LoadingConfig.getInterval(((DragHandle) this.target).progressSource);
                // The reporter is registered in pendingRunnables and first runs interval ms later on
                // the main thread. It is cancelled near the end of this case.
                ThreadUtils.pendingRunnables.put(progressReporter, Boolean.TRUE);
                ThreadUtils.runOnMainDelayed(new RepeatingTask(progressReporter, interval, 14), interval);
                ThreadUtils.assertBackgroundThread();
                // Loading the apps covers the first 85% of the progress, each later pass 5%
                List apps = ((DragHandle) this.target).cache.loadApps(progress, 0.85f);
                AppBridge appBridge2 = new AppBridge(0);
                ThreadUtils.assertBackgroundThread();
                ArrayList categoryNames = ((CategoryStore) AppServices.INSTANCE.categoryStore).getCategoryNames();
                SearchIndex searchIndex = (SearchIndex) ServiceLocator2.get(SearchIndex.class, true);
                ArrayList categoryItems = new ArrayList<>();
                // states is rebuilt while holding the index's monitor, and every category starts
                // as FALSE.
                synchronized (searchIndex) {
                    searchIndex.states.clear();
                    for (int index = 0; index < categoryNames.size(); index++) {
                        String name = (String) categoryNames.get(index);
                        // A category's position is its index in the name list.
                        categoryItems.add(new CategoryItem(name, index));
                        searchIndex.states.put(name, Boolean.FALSE);
                    }
                }
                AsyncDataStore.runOnMainThread(new ClearTask(4, searchIndex));
                searchIndex.replaceAll(categoryItems, null);
                HashMap appMap = (HashMap) ((DragHandle) this.target).cache.appMap;
                ItemFilterConfig appIndex = (ItemFilterConfig) AppServices.INSTANCE.get(ItemFilterConfig.class);
                HashMap classNamesByKey = new HashMap<>();
                int size = apps.size();
                int count = 0;
                for (LauncherActivityInfo info : (List<LauncherActivityInfo>) apps) {
                    count++;
                    // Activities are grouped per user serial and package. A package with several
                    // launcher activities gets one key with several class names.
                    String key = CliSetupUtils.buildKeyString(UserSerials.instance.getSerialNumber(info.getUser()), info.getComponentName().getPackageName());
                    List classNames = (List) classNamesByKey.get(key);
                    if (classNames == null) {
                        classNames = new ArrayList<>();
                        classNamesByKey.put(key, classNames);
                    }
                    classNames.add(info.getComponentName().getClassName());
                    progress.value = ProgressMath.scale(count, 0.05f, size) + 85;
                }
                // Each later pass starts from the progress the previous pass ended at.
                int afterGrouping = (Integer) progress.value;
                int keyCount = classNamesByKey.keySet().size();
                int keyIndex = 0;
                // Keys come in HashMap iteration order, not in scan order.
                for (String key : (Set<String>) classNamesByKey.keySet()) {
                    keyIndex++;
                    progress.value = ProgressMath.scale(keyIndex, 0.05f, keyCount) + afterGrouping;
                    List classNames = (List) classNamesByKey.get(key);
                    if (classNames != null && !classNames.isEmpty()) {
                        // Only the first class name per key forms the activity key, as key + "/" +
                        // class name.
                        String activityKey = TextJoiner.concat(key, "/", (String) classNames.get(0));
                        appIndex.mainKeys.add(activityKey);
                        // A package counts as single-activity only when exactly one launcher
                        // activity was found for that key.
                        if (classNames.size() == 1) {
                            String packageKey = LauncherWidgetManager.packageOf(key);
                            appIndex.singlePackages.add(packageKey);
                        }
                    }
                }
                int afterIndexing = (Integer) progress.value;
                int appCount = apps.size();
                SearchIndex searchIndex2 = (SearchIndex) ServiceLocator2.get(SearchIndex.class, true);
                ArrayList items = new ArrayList<>();
                int itemIndex = 0;
                for (LauncherActivityInfo info : (List<LauncherActivityInfo>) apps) {
                    itemIndex++;
                    progress.value = ProgressMath.scale(itemIndex, 0.05f, appCount) + afterIndexing;
                    LauncherAppItem item = new LauncherAppItem(info, appIndex);
                    items.add(item);
                    searchIndex2.setState(item.appKey, true);
                }
                AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                AsyncDataStore.runOnMainThread(new ClearTask(4, labelRepository));
                // appMap is emptied and regrouped from the new items, so apps missing from this
                // scan drop out of it.
                appMap.clear();
                items.forEach(new AppGroupingConsumer(appBridge2, appMap));
                appMap.values().forEach(new AppListConsumer(0));
                labelRepository.replaceAll(items, new SaveCallback(0));
                // Progress reporting stops before loaded is set.
                ThreadUtils.cancelRunnable(progressReporter);
                // Under the cache lock, loaded is set, each registered listener gets the app list
                // through a posted task, and the list is then emptied so each listener is notified
                // once.
                synchronized (((DragHandle) this.target).cache) {
                    ((AtomicBoolean) ((DragHandle) this.target).cache.loaded).set(true);
                    AppCache cache = ((DragHandle) this.target).cache;
                    synchronized (cache) {
                        for (LauncherWidgetBase listener : (CopyOnWriteArrayList<LauncherWidgetBase>) cache.loadListeners) {
                            ThreadUtils.post(new fc7(18, listener, apps));
                        }
                        ((CopyOnWriteArrayList) cache.loadListeners).clear();
                    }
                }
                ((DragHandle) this.target).bridge.onAppsLoaded();
                ((DragHandle) this.target).loadedState.update(Boolean.TRUE);
                return;
            }
}
