/*
 * A multipurpose Runnable for launcher work: taskType selects a branch of run, and each branch
 * casts the shared target, token and payload fields to its own types, so a taskType must be paired
 * with matching arguments or run throws ClassCastException. Branch 0 and the default branch drop
 * work whose token no longer matches the target's current token or generation. Most branches
 * update launcher state held by the target, such as catalogs, item maps and tiles, and then ask it
 * to refresh. Some hand follow-up work to the main thread, and case 7 reposts itself each frame.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserHandle;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of nine tasks picked by taskType. 0 to 7 select a case; any other value falls to the
 * default branch. Each case casts target, token and payload to its own types.
 */
public final class TaskRunnable12 implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final long token;

    /**
     * Takes token before payload; the next overload takes them in the other order, and Java picks
     * one by the argument types.
     */
    public TaskRunnable12(Object target, long token, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.token = token;
        this.payload = payload;
    }

    public TaskRunnable12(Object target, Object payload, long token, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.token = token;
    }

    /** Kind 7: settles an overscrolled list (an OverscrollEdgeEffectFactory) back to rest. */
    public TaskRunnable12(int taskType, OverscrollEdgeEffectFactory target) {
        this.taskType = taskType;
        this.target = target;
        this.payload = null;
        this.token = 0L;
    }

    /** Kind 8 from Dispatcher.onSuccess: the timed work done, recorded on the dispatcher's EventTracker. */
    public TaskRunnable12(int taskType, Dispatcher target) {
        this.taskType = taskType;
        this.target = target;
        this.payload = null;
        this.token = 0L;
    }

    /** Kind 26: a RewardedAccessController's shown rewarded ad (its RewardedCallback) was closed. */
    public TaskRunnable12(int taskType, RewardedCallback target) {
        this.taskType = taskType;
        this.target = target;
        this.payload = null;
        this.token = 0L;
    }

    /**
     * Fixes taskType to 8, which has no case of its own and so runs the default branch as a
     * ConfigHolder4 result; the token is the request's generation.
     */
    public TaskRunnable12(ConfigHolder4 request, long token, RetroRefs result, boolean force) {
        this.taskType = 8;
        this.target = request;
        this.token = token;
        this.payload = result;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Session session = (Session) this.target;
                long requestToken = this.token;
                AppCatalog incoming = (AppCatalog) this.payload;
                // Results for a closed session, or for a request other than the session's current
                // token, are dropped before anything changes.
                if (session.closed || requestToken != session.currentToken) {
                    return;
                }
                AppCatalog current = session.catalog;
                int nextRevision;
                // The revision stays the same for a placeholder. Otherwise it rises by one when
                // the current revision is 0, the locale changed, or an app found in both catalogs
                // changed version; apps new to the incoming list do not count. Example: at
                // revision 3 with the same locale, app a going from version 1 to 2 gives 4, while
                // only adding app b keeps 3.
                if (incoming.placeholder) {
                    nextRevision = current.revision;
                } else {
                    int currentRevision = current.revision;
                    if (currentRevision != 0 && current.locale.equals(incoming.locale)) {
                        Iterator<DeskApp> it = incoming.apps.iterator();
                        boolean unchanged = true;
                        while (it.hasNext()) {
                            DeskApp candidate = it.next();
                            DeskApp previous = current.findApp(candidate.key);
                            if (previous != null && !previous.version.equals(candidate.version)) {
                                unchanged = false;
                                break;
                            }
                        }
                        if (unchanged) {
                            nextRevision = currentRevision;
                        } else {
                            nextRevision = currentRevision + 1;
                        }
                    } else {
                        nextRevision = currentRevision + 1;
                    }
                }
                // The session catalog is replaced wholesale with the incoming content and the
                // computed revision.
                session.catalog = new AppCatalog(incoming.apps, incoming.groups, incoming.locale, nextRevision, incoming.sectionCount, incoming.placeholder);
                HashSet liveKeys = new HashSet();
                Iterator<DeskApp> keyIterator = session.catalog.apps.iterator();
                while (keyIterator.hasNext()) {
                    liveKeys.add(keyIterator.next().key);
                }
                // Drops recorded versions for apps no longer in the catalog, so entries for
                // removed apps do not linger.
                session.versions.keySet().retainAll(liveKeys);
                LauncherLayout layout = (LauncherLayout) session.owner.target;
                // A destroyed layout stops here, after the session has already taken the new
                // catalog.
                if (layout.destroyed4) {
                    return;
                }
                // This reads the layout's own profileTracker catalog rather than session.catalog;
                // a placeholder skips new-app detection but still reaches the refresh below.
                AppCatalog currentCatalog = layout.profileTracker.catalog;
                if (!currentCatalog.placeholder) {
                    List<DeskApp> appList = currentCatalog.apps;
                    HashMap<String, Long> map = layout.pendingIcons;
                    ArrayList pendingKeys = new ArrayList();
                    // Detection needs a previous snapshot: while pendingIcons is null nothing is
                    // queued, and the map is then seeded with every current app, so the first load
                    // never queues apps.
                    if (map != null) {
                        Iterator<DeskApp> appIterator = appList.iterator();
                        while (appIterator.hasNext()) {
                            DeskApp appInfo = appIterator.next();
                            String appKey = appInfo.key;
                            LauncherAppItem appItem = appInfo.item;
                            Long seen = map.get(appKey);
                            // An app is queued when its recorded install time is missing or
                            // differs and it was not installed before the layout started (startTimeMillis). Keys containing the
                            // bulk fixture package are never queued.
                            if (!((seen != null && seen.longValue() == appItem.firstInstallTime) || appItem.firstInstallTime < layout.startTimeMillis) && (appKey == null || !appKey.contains("|com.module.desk.fixture.bulk/"))) {
                                pendingKeys.add(appKey);
                            }
                        }
                    }
                    if (layout.pendingIcons == null) {
                        layout.pendingIcons = new HashMap<String, Long>();
                    }
                    HashMap<String, Long> mapToUpdate = layout.pendingIcons;
                    HashMap hashMap = new HashMap();
                    Iterator<DeskApp> snapshotIterator = appList.iterator();
                    while (snapshotIterator.hasNext()) {
                        DeskApp appInfo = snapshotIterator.next();
                        hashMap.put(appInfo.key, appInfo.item.firstInstallTime);
                    }
                    // Each current app's first install time is recorded so that the next run
                    // treats it as seen; entries for removed apps are kept, since putAll only adds
                    // and overwrites.
                    mapToUpdate.putAll(hashMap);
                    // New apps are queued only when the addNewApps preference is exactly TRUE,
                    // with null counting as off, and homeView has not been released.
                    if (!pendingKeys.isEmpty() && Boolean.TRUE.equals(LauncherLayout.getPrefs().addNewApps.getValue()) && !layout.homeView.released) {
                        // Keys are appended to the home view's pendingCommands, and drainQueue is
                        // called straight after.
                        layout.homeView.pendingCommands.addAll(pendingKeys);
                        layout.homeView.drainQueue();
                    }
                }
                // Refresh and icon loading run for every layout that is not destroyed, whether or
                // not its catalog is a placeholder.
                layout.homeView.refreshLayout();
                layout.loadIcons();
                return;
            }
            case 1: {
                LauncherLayout layout = (LauncherLayout) this.target;
                long containerId = this.token;
                Context appContext = (Context) this.payload;
                // The token is a container id. Cleanup runs only when it differs from
                // lastUpdateTime and sequence is at most 0; otherwise the task does nothing.
                if (layout.lastUpdateTime != containerId && layout.sequence <= 0) {
                    LauncherItemEntity metadata = LauncherLayout.getFeatureProvider().getById(containerId);
                    // A missing entity passes a null icon key to deleteStaleCustomIcons.
                    String iconKey = null;
                    if (metadata != null) {
                        iconKey = metadata.iconKey;
                    }
                    LauncherUtils.deleteStaleCustomIcons(containerId, appContext, iconKey);
                    return;
                }
                return;
            }
            case 2: {
                Context appContext = (Context) this.target;
                String packageName = (String) this.payload;
                // findUserHandle turns the token and package name into a UserHandle; without one,
                // no intent is sent.
                UserHandle userHandle = BitmapMath.findUserHandle(this.token, appContext, packageName);
                if (userHandle == null) {
                    return;
                }
                // For package com.example.app the URI is package:com.example.app; ACTION_DELETE
                // with EXTRA_USER asks the system to uninstall the package for that user.
                Uri uri = Uri.fromParts("package", packageName, null);
                Intent deleteIntent = new Intent("android.intent.action.DELETE", uri);
                deleteIntent.putExtra("android.intent.extra.USER", userHandle);
                UiUtils.startActivitySafely(appContext, deleteIntent, null);
                return;
            }
            case 3: {
                MetroScreen metroScreen = (MetroScreen) this.target;
                String packageName = (String) this.payload;
                long sourceContainer = this.token;
                // A destroyed screen is left untouched; otherwise the apps page is refreshed even
                // when nothing was removed.
                if (!metroScreen.destroyed) {
                    LockedAppsRepository mutableLayout = metroScreen.layoutStore;
                    ArrayList changedItems = new ArrayList();
                    LinkedHashSet touchedContainers = new LinkedHashSet();
                    // An empty package name removes nothing. Otherwise, items in the token's
                    // container whose component package matches are removed from both byId and the
                    // per-container lists, and items without a componentName are kept.
                    if (!packageName.isEmpty()) {
                        Iterator<Map.Entry<Long, LauncherItemEntity>> mapIterator = mutableLayout.byId.entrySet().iterator();
                        while (mapIterator.hasNext()) {
                            LauncherItemEntity item = mapIterator.next().getValue();
                            if (item.containerId == sourceContainer && item.componentName != null && packageName.equals(item.getPackageName())) {
                                mapIterator.remove();
                                changedItems.add(item.id);
                            }
                        }
                        Iterator<Map.Entry<Long, List<LauncherItemEntity>>> entryIterator = mutableLayout.byContainer.entrySet().iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<Long, List<LauncherItemEntity>> entry = entryIterator.next();
                            boolean changed = false;
                            Iterator<LauncherItemEntity> itemIterator = entry.getValue().iterator();
                            while (itemIterator.hasNext()) {
                                LauncherItemEntity item = itemIterator.next();
                                if (item.containerId == sourceContainer && item.componentName != null && packageName.equals(item.getPackageName())) {
                                    changed = true;
                                    itemIterator.remove();
                                    changedItems.add(item.id);
                                }
                            }
                            if (changed) {
                                touchedContainers.add(entry.getKey());
                            }
                        }
                    }
                    // Tiles for removed ids are dropped while the order of the rest is kept, and
                    // widgetStore is rebuilt from the remaining placements before rebuildTiles and
                    // refreshSelectedFolder run. An id can appear twice in changedItems, once for
                    // each map, which does not affect the contains check.
                    if (!changedItems.isEmpty()) {
                        ArrayList<MetroTile> updatedTiles = new ArrayList<MetroTile>();
                        ArrayList updatedPlacements = new ArrayList();
                        Iterator<MetroTile> tileIterator = metroScreen.tiles.iterator();
                        while (tileIterator.hasNext()) {
                            MetroTile tile = tileIterator.next();
                            if (changedItems.contains(tile.id)) continue;
                            updatedTiles.add(tile);
                            updatedPlacements.add(tile.toPlacement());
                        }
                        metroScreen.tiles = updatedTiles;
                        // Keeps the existing store's column count; the settings' count is used only
                        // when no store exists yet.
                        int columns = metroScreen.widgetStore == null ? MetroScreen.getLauncherSettings().columnCount() : metroScreen.widgetStore.length;
                        metroScreen.widgetStore = new ForecastSchedule(columns, updatedPlacements);
                        metroScreen.rebuildTiles();
                        metroScreen.refreshSelectedFolder();
                    }
                    if (metroScreen.appsPage != null) {
                        metroScreen.appsPage.refreshList();
                    }
                }
                return;
            }
            case 4: {
                MetroScreen metroScreen = (MetroScreen) this.target;
                long sourceContainer = this.token;
                long itemId = ((LauncherItemEntity) this.payload).id;
                // Without a widgetStore, which findFreeSlot needs, nothing moves and no reload
                // runs.
                if (metroScreen.widgetStore == null) {
                    return;
                }
                LockedAppsRepository mutableLayout = metroScreen.layoutStore;
                MetroScreen.getLauncherSettings().columnCount();
                // reloadTask runs directly when the item is missing; otherwise it travels inside
                // the ReadyCallback for the persistence step.
                ReloadTask reloadTask = new ReloadTask(metroScreen, sourceContainer, 0);
                HashMap idMap = mutableLayout.byId;
                LauncherItemEntity removedItem = null;
                List<LauncherItemEntity> sourceItems = (List<LauncherItemEntity>) mutableLayout.byContainer.get(sourceContainer);
                if (sourceItems != null) {
                    Iterator<LauncherItemEntity> removeIterator = sourceItems.iterator();
                    while (true) {
                        if (!removeIterator.hasNext()) {
                            break;
                        }
                        LauncherItemEntity item = removeIterator.next();
                        if (item.id == itemId) {
                            removedItem = item;
                            break;
                        }
                    }
                }
                // If the item is not in the source container's list, or that list is absent, only
                // the reload runs.
                if (removedItem == null) {
                    reloadTask.run();
                    return;
                }
                sourceItems.remove(removedItem);
                // The item leaves the source container for the layout's default container.
                removedItem.containerId = mutableLayout.defaultContainerId;
                removedItem.containerType = 208;
                // Spans are rounded and matched to a DisplayMode with the same columns and rows,
                // falling back to S: spans of 2.4 by 1.6 round to 2 by 2.
                int selectedWidth = Math.round(removedItem.spanH);
                int selectedHeight = Math.round(removedItem.spanV);
                DisplayMode fallbackSize = DisplayMode.S;
                for (DisplayMode mode : DisplayMode.values()) {
                    if (mode.columns == selectedWidth && mode.rows == selectedHeight) {
                        fallbackSize = mode;
                        break;
                    }
                }
                // applySlot writes onto the item the slot found in widgetStore for its id and
                // chosen size, before the item is re-registered in byId.
                LockedAppsRepository.applySlot(removedItem, ThemePackageUtils.findFreeSlot(metroScreen.widgetStore, removedItem.id, fallbackSize.columns, fallbackSize.rows));
                idMap.put(removedItem.id, removedItem);
                ArrayList updatedItems = new ArrayList();
                updatedItems.add(removedItem);
                // notifyContainerChanged reports the source container with the moved item as its
                // change list.
                mutableLayout.notifyContainerChanged(sourceContainer, updatedItems);
                // When the move empties the source container, that container's own entry is
                // removed from byId and passed on to the callback; otherwise null is passed.
                LauncherItemEntity removedContainer = sourceItems.isEmpty() ? (LauncherItemEntity) idMap.remove(sourceContainer) : null;
                HomeMetadataRepository repository = LockedAppsRepository.getDao();
                ReadyCallback callback = new ReadyCallback(mutableLayout, removedContainer, reloadTask, sourceContainer, 3);
                BackgroundTask operation = new BackgroundTask(repository, updatedItems, mutableLayout.queue, callback, 10);
                // The moved item is persisted through BackgroundTask kind 10, with the ReadyCallback
                // attached.
                AsyncDataStore.runOnMainThread(operation);
                return;
            }
            case 5: {
                OverlayOffsetApplier bridge = (OverlayOffsetApplier) this.target;
                long pendingItemId = this.token;
                DisplayMode selectedMode = (DisplayMode) this.payload;
                // The token is the tile's item id and the payload its new DisplayMode; the overlay
                // host does the resize.
                bridge.overlayHost.resizeTile(pendingItemId, selectedMode);
                return;
            }
            case 6: {
                PendingLoader loader = (PendingLoader) this.target;
                CategoryRef defaultCategory = (CategoryRef) this.payload;
                long defaultColorToken = this.token;
                // All pending apps are kept for the main-thread job, while only those passing the
                // default filter in mode 8 become category inputs.
                ArrayList pendingAppList = PendingLoader.getAll();
                PreferencesSerializer pendingKind = PreferencesSerializer.KIND_ELEVEN;
                ArrayList matchingItems = new ArrayList(pendingAppList.size());
                Iterator<LauncherAppItem> filterIterator = pendingAppList.iterator();
                while (filterIterator.hasNext()) {
                    LauncherAppItem item = filterIterator.next();
                    if (AppLabelRepository.defaultFilter.matchesMode(8, item)) {
                        matchingItems.add(item);
                    }
                }
                ArrayList categoryInputs = new ArrayList(matchingItems.size() + 1);
                // The default category, when given, comes first, followed by one CategoryRef for
                // each matching app, built from its key and label.
                if (defaultCategory != null) {
                    categoryInputs.add(defaultCategory);
                }
                int inputIndex = 0;
                while (inputIndex < matchingItems.size()) {
                    LauncherAppItem item = (LauncherAppItem) matchingItems.get(inputIndex);
                    categoryInputs.add(new CategoryRef(item.appKey, item.getLabel(), false));
                    inputIndex++;
                }
                ValueMap missingCategory = TaggedHolder2.createIndex(pendingKind, categoryInputs);
                AtomicReference drawerReference = new AtomicReference();
                // This must run off the main thread. executeWithHolder runs the drawer loader that
                // fills drawerReference, and a null result means the loader did not complete on
                // this thread.
                ThreadUtils.assertBackgroundThread();
                CacheLoader drawerLoader = new CacheLoader(drawerReference);
                ContextChecks.executeWithHolder(drawerLoader);
                RuleIndex drawerData = (RuleIndex) drawerReference.get();
                List generatedArrangement;
                // Without drawer data the arrangement is empty, but the job is still posted and
                // the message is logged afterwards.
                if (drawerData == null) {
                    generatedArrangement = Collections.emptyList();
                } else {
                    ArrayList categoriesCollector = new ArrayList();
                    List categorySources = drawerData.groupRules;
                    Iterator<ConfigSnapshot> categoryIterator = Collections.unmodifiableList(categorySources).iterator();
                    while (true) {
                        if (!categoryIterator.hasNext()) {
                            break;
                        }
                        ConfigSnapshot categorySource = categoryIterator.next();
                        ArrayList itemSources = categorySource.includedItems;
                        ArrayList folderSources = categorySource.excludedItems;
                        int itemCount = Collections.unmodifiableList(itemSources).size();
                        ArrayList packageBuckets = new ArrayList(itemCount);
                        Iterator<LauncherAppItem> itemIterator = Collections.unmodifiableList(categorySource.includedItems).iterator();
                        while (true) {
                            if (!itemIterator.hasNext()) {
                                break;
                            }
                            LauncherAppItem item = itemIterator.next();
                            packageBuckets.add(item.pkg);
                        }
                        int folderCount = Collections.unmodifiableList(folderSources).size();
                        ArrayList folderBuckets = new ArrayList(folderCount);
                        Iterator<PropertySnapshot> folderIterator = Collections.unmodifiableList(folderSources).iterator();
                        while (true) {
                            if (!folderIterator.hasNext()) {
                                break;
                            }
                            PropertySnapshot folderSource = folderIterator.next();
                            folderBuckets.add(folderSource.extras);
                        }
                        AppCategory currentCategory = categorySource.settings;
                        int categoryId = currentCategory.categoryId;
                        String categoryTitle = AppCategory.titleOf(CoreApplication.instance, currentCategory);
                        // A category's packages are its included items' pkg values followed by the
                        // extras of each excludedItems entry, skipping null lists; the
                        // LinkedHashSet drops repeats but keeps first-seen order.
                        LinkedHashSet categoryPackages = new LinkedHashSet();
                        categoryPackages.addAll(packageBuckets);
                        Iterator<Collection<String>> folderBucketIterator = folderBuckets.iterator();
                        while (true) {
                            if (folderBucketIterator.hasNext()) {
                                Collection<String> folderPackages = folderBucketIterator.next();
                                if (folderPackages != null) {
                                    categoryPackages.addAll(folderPackages);
                                }
                            } else {
                                Collection<String> finalCategoryPackages = categoryPackages;
                                // Category keys combine categoryId with the cat: text, and folder
                                // keys below combine the folder timestamp with folder:.
                                String categoryKey = ConcatHelpers.concatIntString(categoryId, "cat:");
                                CategoryEntry categoryEntry = new CategoryEntry(categoryKey, categoryTitle, finalCategoryPackages);
                                categoriesCollector.add(categoryEntry);
                                break;
                            }
                        }
                    }
                    // Global folder rules follow all the categories, each becoming an entry that
                    // takes its label as the title and its extras as the packages.
                    List folderSources = Collections.unmodifiableList(drawerData.globalRules);
                    Iterator<PropertySnapshot> rootFolderIterator = folderSources.iterator();
                    while (rootFolderIterator.hasNext()) {
                        PropertySnapshot folderSource = rootFolderIterator.next();
                        long folderId = folderSource.timestamp;
                        String folderTitle = folderSource.label;
                        List folderPackages = folderSource.extras;
                        String folderKey = ConcatHelpers.concatLong(folderId, "folder:");
                        CategoryEntry categoryEntry = new CategoryEntry(folderKey, folderTitle, folderPackages);
                        categoriesCollector.add(categoryEntry);
                    }
                    generatedArrangement = Collections.unmodifiableList(categoriesCollector);
                }
                // Results return to the main thread as BackgroundJob kind 4, carrying the loader,
                // the token, the unfiltered pending list, the category index and the arrangement.
                BackgroundJob mainThreadJob = new BackgroundJob(loader, defaultColorToken, pendingAppList, missingCategory, generatedArrangement, 4);
                ThreadUtils.runOnMain(mainThreadJob);
                if (drawerData == null) {
                    Logger5.logMessage("RetroApps", "AppDrawerCategoryDataLoader did not complete on the loading thread", false);
                }
                return;
            }
            case 7: {
                // One animation frame of the settle the edge effect started; reposts itself until
                // the scroller reaches 0.
                OverscrollEdgeEffectFactory factory = (OverscrollEdgeEffectFactory) this.target;
                android.widget.OverScroller scroller = factory.scroller;
                if (scroller.computeScrollOffset()) {
                    factory.recyclerView.setTranslationY(scroller.getCurrY());
                    factory.recyclerView.postOnAnimation(this);
                } else {
                    // When computeScrollOffset reports that the settle has finished, translation
                    // is forced to 0 rather than left at the last frame's value, and no further
                    // frame is posted.
                    factory.recyclerView.setTranslationY(0.0f);
                }
                return;
            }
            case 26: {
                RewardedCallback callback = (RewardedCallback) this.target;
                // The ad is destroyed at most once, even if this runs again.
                if (callback.shownFlag.compareAndSet(false, true)) {
                    callback.rewardedAd.destroy();
                }
                RewardedAccessController controller = callback.owner;
                // For a destroyed controller only the ad destruction above happens; no counters,
                // logs or results follow.
                if (controller.destroyed) {
                    return;
                }
                controller.showing = false;
                Context context = controller.activity;
                String themeId = ((ThemeApplyResult) controller.host.effect).themeId;
                // The event time is marked before either outcome is recorded.
                RewardAccess.INSTANCE.markEvent(System.currentTimeMillis());
                // dismissed is set by the reward listener (TaggedWrapper2 27): the reward counts,
                // else the close counts as an abandon. Stored counts below zero count as zero.
                if (controller.dismissed) {
                    String countKey = RewardAccess.countKey(themeId);
                    // Both counters grow by one from their clamped stored value, so a per-theme
                    // count of 4 becomes 5. The result code is 1 here and 2 on the abandon path.
                    PageManager.writeStringPref(Math.max(0, ActionFlags.getCounter(countKey)) + 1, countKey);
                    PageManager.writeStringPref(Math.max(0, ActionFlags.getCounter("dna_rewarded_access_total_reward_count")) + 1, "dna_rewarded_access_total_reward_count");
                    controller.logAdEvent("unlock_granted", null, null);
                    controller.finishWithResult(1, context.getString(R.string.dna_rewarded_access_30m_success_title), "");
                } else {
                    PageManager.writeStringPref(Math.max(0, ActionFlags.getCounter("dna_rewarded_access_total_abandon_count")) + 1, "dna_rewarded_access_total_abandon_count");
                    controller.logAdEvent("dismissed_no_reward", null, null);
                    controller.finishWithResult(2, context.getString(R.string.dna_rewarded_access_no_reward_title), "");
                }
                return;
            }
            default: {
                // A Dispatcher target only records "success" on its third field, read as an
                // EventTracker; any other target is treated as a ConfigHolder4 result.
                if (this.target instanceof Dispatcher) {
                    ((EventTracker) ((Dispatcher) this.target).third).record("success", null);
                    return;
                }
                // The token is the request generation, and the payload is the new RetroRefs state,
                // which may be null.
                ConfigHolder4 request = (ConfigHolder4) this.target;
                long generation = this.token;
                RetroRefs state = (RetroRefs) this.payload;
                // A stopped request, or a generation other than the newest, is stale and ignored.
                if (request.stopped || generation != request.generation) {
                    return;
                }
                // dirty and state are stored before the page checks, so the request keeps the
                // newest result even when the page is gone or has no presenter.
                request.dirty = true;
                request.state = state;
                DeviceSkinSettingsPage page = request.store.page;
                if (page.destroyed3) {
                    return;
                }
                Renderer controller = page.presenter2;
                if (controller == null) {
                    return;
                }
                // A locked controller keeps its favorites untouched, but the page still receives
                // the state.
                if (!controller.locked) {
                    SharedStateHolder sharedStateHolder = controller.favoriteState;
                    RetroRefs appliedState;
                    // Favorites get RetroRefs.EMPTY in place of null, while applyFilteredApps
                    // below receives the raw state, which may be null.
                    if (state == null) {
                        appliedState = RetroRefs.EMPTY;
                    } else {
                        appliedState = state;
                    }
                    sharedStateHolder.primary = appliedState;
                    controller.clampFavoriteIndex();
                    controller.refreshItems();
                }
                page.applyFilteredApps(state);
                return;
            }
        }
    }
}
