/*
 * Bundles many unrelated launcher jobs into one Runnable. The constructor stores a job number and
 * a target object; run() switches on that number, casts the target to the type that job expects
 * and performs the job. The jobs cover draining a reference queue, UI refreshes and layout fixes,
 * building search and app-drawer views, reloads after drawer actions, a full app-list load with
 * progress reporting, frame-by-frame auto-scrolling and backup failure reporting. Each number must
 * be paired with a target of the matching type, or the cast throws ClassCastException. Case 27
 * re-posts the same instance to run on later frames.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObfuscatedTaskRunner implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 28 have their own case; any other value runs the
     * default restore-failure path.
     */
    public final int type;
    /**
     * The object the chosen job works on. Its required type differs from job to job, and some jobs
     * unwrap it further through its own fields.
     */
    public final Object target;

    public ObfuscatedTaskRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // This job never returns on its own. It only stops when its thread is interrupted, so
            // it has to run on a thread of its own.
            case 0: {
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                // Drains collected references until interrupted; the interrupt flag is restored
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. The holder keeps its
                            // ReferenceQueue of ResourceWeakReference entries in second (its
                            // active-resource map is first); release drops the entry.
                            taggedHolder.release((ResourceWeakReference) ((ReferenceQueue) taggedHolder.second).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 1: {
                // The pending flag is cleared every time, but the flush runs only while the state
                // is not yet ready.
                InstallState installState = (InstallState) ((ReadyCallback2) this.target).installState;
                installState.pending = false;
                if (!installState.ready) {
                    installState.flush();
                }
                return;
            }
            case 2: {
                ((Refreshable) this.target).refresh();
                return;
            }
            case 3: {
                AgendaWidget agendaWidget = (AgendaWidget) this.target;
                // onSizeChanged set the text sizes during layout, which drops their own layout
                // requests: the clock and the date are measured again with them.
                ((AgendaWidgetBinding) agendaWidget.contentView).digitalTime.requestLayout();
                ((AgendaWidgetBinding) agendaWidget.contentView).dateDesc.requestLayout();
                agendaWidget.refreshAgenda();
                return;
            }
            case 4: {
                ExpandableDialogController expandableDialogController = ((FolderController) this.target).expandable;
                // The margin animation starts only when contentType (the current margin) differs
                // from value (the full margin) and it is not already running. The height animation
                // is cancelled first so the two do not overlap.
                if (expandableDialogController.contentType != expandableDialogController.value) {
                    ValueAnimator valueAnimator = (ValueAnimator) expandableDialogController.secondary;
                    if (!valueAnimator.isRunning()) {
                        ((ValueAnimator) expandableDialogController.primary).cancel();
                        valueAnimator.start();
                    }
                }
                return;
            }
            case 5: {
                ((SearchResultsFragment) ((ActionHandlerHost) this.target).target).refreshSelection();
                return;
            }
            case 6: {
                SearchIndexSync searchIndex = (SearchIndexSync) ServiceLocator2.get(SearchIndexSync.class, true);
                // Wraps this runner in a type 11 MultiCallback and posts it, together with
                // the search index, to the main thread.
                MultiCallback multiCallback = new MultiCallback(11, this);
                AsyncDataStore.runOnMainThread(new fc7(searchIndex, multiCallback, false, 6));
                return;
            }
            case 7: {
                // Puts an alphabet slider over the fragment's result list and adds that list to
                // the view's container. It then fills in the title and subtitle and rounds the
                // panels and the card before the layout is refreshed.
                SearchView searchView = (SearchView) ((MultiCallback) this.target).target;
                SearchResultsFragment searchResultsFragment = searchView.fragment;
                searchResultsFragment.getClass();
                GuidePosition guidePosition = new GuidePosition();
                // The guide starts at position 1 when bindSlider first reads it.
                guidePosition.position = 1;
                RecyclerView recyclerView = searchResultsFragment.recyclerView;
                ListItemFactory listItemFactory = searchResultsFragment.adapter;
                SliderOverlayController sliderOverlayController = new SliderOverlayController();
                // recyclerView2 is the list the slider works over. It is added to the search
                // view's container at the end of this case.
                sliderOverlayController.recyclerView2 = recyclerView;
                // The custom edge effect factory set below gets to draw.
                recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                BounceEdgeEffectFactory edgeEffectFactory = new BounceEdgeEffectFactory(recyclerView);
                edgeEffectFactory.listener = null;
                recyclerView.setEdgeEffectFactory(edgeEffectFactory);
                recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(sliderOverlayController));
                // An index of -1 appends the decoration after any existing ones.
                recyclerView.addItemDecoration(new SliderDecoration(1, sliderOverlayController), -1);
                sliderOverlayController.slider = listItemFactory;
                sliderOverlayController.sliderHeightOffset = searchResultsFragment.topOffset;
                sliderOverlayController.alphabetListener = searchResultsFragment;
                // If bindSlider leaves the guide null, a default GuidePosition is installed, so guide is
                // set from here on.
                sliderOverlayController.bindSlider(guidePosition);
                if (sliderOverlayController.recyclerView == null) {
                    sliderOverlayController.bindSlider(new GuidePosition());
                }
                searchView.views.container.addView(sliderOverlayController.recyclerView2);
                searchView.views.title.setText(searchView.model.title);
                searchView.views.subtitle.setText(searchView.model.subtitle);
                FutureUtil.setCornerRatio((LinearLayout) searchView.views.leftPanel, 0.38200003f);
                FutureUtil.setCornerRatio((LinearLayout) searchView.views.rightPanel, 0.38200003f);
                View card = (ConstraintLayout) searchView.views.card;
                // The card's corner radius is 19.1% of its current height. For example, a 210 px
                // tall card gets about 40 px (210 * 0.191 = 40.11). A card that has not been laid
                // out yet has height 0 and gets square corners.
                float height = card.getHeight() * 0.19100001f;
                card.setClipToOutline(true);
                card.setOutlineProvider(new RoundOutlineProvider(height));
                searchView.refreshLayout();
                return;
            }
            case 8: {
                // Adds one adapter section per name, in the list's order rather than the map's. A
                // name is skipped if the map lacks it, maps it to null or holds no items. After
                // all sections are added, the fragment gets an empty query and the adapter is
                // refreshed once.
                StateHolder stateHolder = (StateHolder) this.target;
                HashMap hashMap = (HashMap) stateHolder.primary;
                ContactPhotoLoader contactPhotoLoader = (ContactPhotoLoader) stateHolder.tertiary;
                List list = (List) stateHolder.secondary;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (hashMap.containsKey(str)) {
                        ResultHolder2 resultHolder2 = (ResultHolder2) hashMap.get(str);
                        if (resultHolder2 != null) {
                            ArrayList arrayList = resultHolder2.items;
                            if (!arrayList.isEmpty()) {
                                ((SearchResultsFragment) contactPhotoLoader.target).adapter.addSection(str, arrayList);
                            }
                        }
                    }
                }
                ((SearchResultsFragment) contactPhotoLoader.target).onQueryChanged("");
                ((SearchResultsFragment) contactPhotoLoader.target).adapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                AppDrawerConfigFragment appDrawerConfigFragment = (AppDrawerConfigFragment) this.target;
                appDrawerConfigFragment.notifyItemChanged(R.string.app_category);
                return;
            }
            case 10: {
                ClipContainer clipContainer = (ClipContainer) this.target;
                // The corner radius is 7.64% of the container's width. For example, a 1080 px wide
                // container gets about 82.5 px (1080 * 0.0764 = 82.51). At width 0 the corners are
                // square.
                float width = clipContainer.getWidth() * 0.076400004f;
                clipContainer.setClipToOutline(true);
                clipContainer.setOutlineProvider(new RoundOutlineProvider(width));
                return;
            }
            case 11: {
                AppsListController appsListController = (AppsListController) this.target;
                // A reload is scheduled only while the drawer panel is attached. Otherwise this
                // job does nothing.
                if (appsListController.attached) {
                    appsListController.scheduleReload();
                }
                return;
            }
            // Cases 12, 15, 16 and 17 all dismiss the drawer panel's dialog and then have its
            // presenter schedule a reload. They differ in how the panel is reached from the
            // target, and case 15 may also show a toast.
            case 12: {
                AppDrawerPanel appDrawerPanel = (AppDrawerPanel) ((ItemClickListener2) ((ActionHandlerHost) this.target).target).menu;
                appDrawerPanel.dismissDialog();
                ((AppDrawerPanel) ((ItemClickListener2) ((ActionHandlerHost) this.target).target).menu).presenter.scheduleReload();
                return;
            }
            case 13: {
                TaggedHolder taggedHolder2 = (TaggedHolder) this.target;
                // This is the same fast-scroll thumb update as case 14, with arguments taken from a
                // TaggedHolder: fourth, third, second and first map to panel, rail, list and adapter.
                AppDrawerPanel.updateFastScrollThumb((AppDrawerPanel) taggedHolder2.fourth, (FrameLayout) taggedHolder2.third, (RecyclerView) taggedHolder2.second, (AppPickerAdapter) taggedHolder2.first);
                return;
            }
            case 14: {
                // Does the same update as case 13, with the arguments taken from a
                // SharedStateHolder: senary, quinary, quaternary and primary give the panel, rail,
                // list and adapter.
                SharedStateHolder holder2 = (SharedStateHolder) this.target;
                AppDrawerPanel.updateFastScrollThumb((AppDrawerPanel) holder2.senary, (FrameLayout) holder2.quinary, (RecyclerView) holder2.quaternary, (AppPickerAdapter) holder2.primary);
                return;
            }
            case 15: {
                DataHolder packageRemovedHandler = (DataHolder) this.target;
                AppDrawerPanel appDrawerPanel2 = (AppDrawerPanel) packageRemovedHandler.delegate;
                appDrawerPanel2.dismissDialog();
                appDrawerPanel2.presenter.scheduleReload();
                // The toast appears only when the handler's failed flag is set. The dismiss and
                // the reload happen either way.
                if (packageRemovedHandler.failed) {
                    Toast.makeText((Context) appDrawerPanel2.context, R.string.app_drawer_folder_created, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 16: {
                FolderMenuAction folderMenuAction = (FolderMenuAction) ((ContactPhotoLoader) this.target).target;
                AppDrawerPanel appDrawerPanel3 = folderMenuAction.panel;
                appDrawerPanel3.dismissDialog();
                ((FolderMenuAction) ((ContactPhotoLoader) this.target).target).panel.presenter.scheduleReload();
                return;
            }
            case 17: {
                SwitchClickListener switchClickListener = (SwitchClickListener) ((ContactPhotoLoader) this.target).target;
                AppDrawerPanel appDrawerPanel4 = (AppDrawerPanel) switchClickListener.firstArg;
                appDrawerPanel4.dismissDialog();
                ((AppDrawerPanel) switchClickListener.firstArg).presenter.scheduleReload();
                return;
            }
            case 18: {
                AppDrawerPreviewView appDrawerPreviewView = (AppDrawerPreviewView) ((ActionHandlerHost) this.target).target;
                // The request flag is cleared whether or not the build below runs.
                appDrawerPreviewView.loadRequested = false;
                // The preview is built only while it is attached and not built already. Because
                // dataReady is set at the end of the build, later runs of this job skip it.
                if (!appDrawerPreviewView.dataReady && appDrawerPreviewView.isAttachedToWindow()) {
                    appDrawerPreviewView.removeAllViews();
                    // One theme color drives the container background (through getBarColor), the
                    // apps list page and the tab bar.
                    int themeColor = AppDrawerPreviewView.getThemeColor();
                    ClipContainer clipContainer2 = new ClipContainer(appDrawerPreviewView.getContext());
                    appDrawerPreviewView.contentContainer = clipContainer2;
                    clipContainer2.setClipToPadding(false);
                    appDrawerPreviewView.contentContainer.setClipChildren(false);
                    appDrawerPreviewView.contentContainer.setBackgroundColor(AppDrawerPreviewView.getBarColor(themeColor));
                    appDrawerPreviewView.addView(appDrawerPreviewView.contentContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The preview embeds an apps list page with the private space hidden, 15 dp
                    // horizontal padding, and nested scrolling, overscroll and focus all turned
                    // off.
                    AppsListController appsDrawerPage = new AppsListController(appDrawerPreviewView.getContext());
                    appDrawerPreviewView.drawerPage = appsDrawerPage;
                    appsDrawerPage.setPrivateSpaceVisible(false);
                    appDrawerPreviewView.drawerPage.setThemeColor2(themeColor);
                    appDrawerPreviewView.drawerPage.recyclerView.setPaddingRelative(AppUtils5.dipToPx(15.0f), 0, AppUtils5.dipToPx(15.0f), 0);
                    appDrawerPreviewView.drawerPage.recyclerView.setNestedScrollingEnabled(false);
                    appDrawerPreviewView.drawerPage.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    appDrawerPreviewView.drawerPage.recyclerView.setFocusable(false);
                    CategoryTabsView categoryTabBar = new CategoryTabsView(appDrawerPreviewView.getContext());
                    appDrawerPreviewView.searchBar = categoryTabBar;
                    categoryTabBar.setThemeColor(themeColor);
                    // The tab bar is wired to the controller but hidden in the preview.
                    appDrawerPreviewView.searchBar.setVisibility(View.GONE);
                    AppsListController appsListController2 = appDrawerPreviewView.drawerPage;
                    CategoryTabsView searchBar = appDrawerPreviewView.searchBar;
                    appsListController2.sectionHeaderView = searchBar;
                    if (searchBar != null) {
                        searchBar.setThemeColor(appsListController2.themeColor);
                        searchBar.setOnCategoryTabClickListener(new CategoryTabClickListener(18, appsListController2));
                        appsListController2.updateLayoutState();
                    }
                    AppsListController appsListController3 = appDrawerPreviewView.drawerPage;
                    appsListController3.changeListener = new LauncherTaskRunner(19, appDrawerPreviewView);
                    appDrawerPreviewView.headerHolder = appsListController3.createScrollController();
                    // The preview is marked ready before its layout is rebuilt around the new
                    // container, list page and header holder.
                    appDrawerPreviewView.dataReady = true;
                    appDrawerPreviewView.rebuildLayout();
                    return;
                }
                return;
            }
            case 19: {
                AppDrawerPreviewView appDrawerPreviewView3 = (AppDrawerPreviewView) this.target;
                int i7 = AppDrawerPreviewView.UNSET_STATE;
                appDrawerPreviewView3.notifySizeChanged();
                return;
            }
            case 20: {
                MacDigest macDigest = (MacDigest) this.target;
                LabelIconRowHolder labelIconRowHolder = (LabelIconRowHolder) macDigest.payload;
                String str2 = (String) macDigest.macHolder;
                int i8 = macDigest.tagSize;
                // The paint color is set only when the row's bound token equals tagSize and its
                // bound key equals the stored string; a null string matches only a null key.
                // Otherwise the row is left alone.
                if (labelIconRowHolder.boundToken == i8 ? str2 != null ? str2.equals(labelIconRowHolder.boundKey) : labelIconRowHolder.boundKey == null : false) {
                    ((LabelIconRowHolder) macDigest.payload).paint.setColor(((AppInfo) macDigest.callback).getRank());
                    return;
                }
                return;
            }
            case 21: {
                AppLibraryPanel appLibraryDragView = (AppLibraryPanel) this.target;
                // The header collapses only in library state 1 and only when a header exists.
                if (appLibraryDragView.appLibraryState == 1) {
                    AppLibraryBarView dragHeader = appLibraryDragView.header;
                    if (dragHeader != null) {
                        dragHeader.setExpanded(false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 22: {
                CategoryPanel lazyInitPanel = (CategoryPanel) this.target;
                // scheduled is cleared even when setup is skipped because the panel is already
                // released.
                lazyInitPanel.scheduled = false;
                if (!lazyInitPanel.released) {
                    ((CategoryPanel) this.target).onSetup();
                }
                return;
            }
            case 23: {
                AppLibrarySearchPage searchPage = (AppLibrarySearchPage) this.target;
                CategoryPanel panel = searchPage.secondaryController;
                String query = searchPage.searchQuery;
                if (!panel.released) {
                    // The same host object is used both as a Context and as a LauncherHost, so it
                    // must implement both.
                    Context context = (Context) panel.host;
                    LauncherHost host = (LauncherHost) panel.host;
                    // Results list is created lazily on the first search
                    if (panel.resultsView == null) {
                        panel.resultsView = new RecyclerView(context);
                        SearchResultsAdapter resultsAdapter = panel.resultsAdapter = new SearchResultsAdapter(((BaseActivity) host).pageMetrics.getVerticalInset(), host);
                        panel.resultsView.setAdapter(resultsAdapter);
                        panel.resultsView.setLayoutManager(new LinearLayoutManager(panel.resultsView.getContext(), LinearLayoutManager.VERTICAL, false));
                        panel.resultsView.addOnScrollListener(new SearchScrollListener(0, panel));
                        panel.resultsAdapter.itemClickListener = new ContactPhotoLoader(20, panel);
                        BaseActivity hostImpl = (BaseActivity) host;
                        // Example: a vertical inset of 24 and a top inset of 63 give a topOffset
                        // of 87. With a 56 px search bar, searchBarBottom is 143 and the
                        // decoration offset is 167 (143 + 24).
                        int topOffset = hostImpl.pageMetrics.getVerticalInset() + hostImpl.insets.top;
                        int searchBarBottom = AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height) + topOffset;
                        int decorationOffset = hostImpl.pageMetrics.getVerticalInset() + searchBarBottom;
                        panel.resultsView.addItemDecoration(new SpacingItemDecoration(panel, decorationOffset), -1);
                        ContainerLayoutParams layoutParams = new ContainerLayoutParams(-1, 1);
                        panel.root.addView(panel.resultsView, layoutParams);
                        // The list stays hidden until a non-empty query shows it.
                        panel.resultsView.setVisibility(View.GONE);
                    }
                    if (!panel.released && panel.resultsView != null && panel.resultsAdapter != null) {
                        // Generation counter discards results of outdated queries
                        int generation = panel.generation + 1;
                        panel.generation = generation;
                        // A null or empty query leaves search mode: the empty state is shown again
                        // and the results are hidden and cleared. Any other query hides the empty
                        // state and starts an asynchronous app search tagged with this generation.
                        if (TextUtils.isEmpty(query)) {
                            panel.searching = false;
                            panel.onSetup();
                            // Re-checked after onSetup: if the panel was released meanwhile or started
                            // a newer generation, this pass leaves the views alone.
                            if (!panel.released && generation == panel.generation) {
                                EmptyStateView emptyState = panel.emptyState;
                                if (emptyState != null) {
                                    emptyState.content.setVisibility(View.VISIBLE);
                                }
                                panel.resultsView.setVisibility(View.GONE);
                                panel.resultsAdapter.clearResults();
                                panel.resultsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            panel.searching = true;
                            panel.hideEmptyState();
                            panel.showResultsView();
                            LauncherDatabase.getInstance(true);
                            LauncherDatabase.getRepository(AppLabelRepository.class).searchApps(query, new SearchResultCallback(panel, generation, 3));
                        }
                    }
                }
                return;
            }
            case 24: {
                StateHolder stateHolder2 = (StateHolder) this.target;
                DragHandle dragHandle = (DragHandle) ((ActionHandlerHost) stateHolder2.tertiary).target;
                AppCache appCache = dragHandle.cache;
                LauncherDatabase database = (LauncherDatabase) stateHolder2.primary;
                AppLabelRepository repository = (AppLabelRepository) stateHolder2.secondary;
                CachedResourceValue cachedResourceValue = dragHandle.cached;
                AppBridge appBridge = dragHandle.bridge;
                appCache.getClass();
                // App loading has to happen off the main thread. The assertion checks this before
                // loadApps, which receives no progress value here, unlike in case 25.
                ThreadUtils.assertBackgroundThread();
                List<LauncherActivityInfo> loadApps = appCache.loadApps(null, 0.0f);
                AppSyncTask fontRequest = new AppSyncTask(appCache, loadApps, appBridge);
                // If the cached value is at least 1, the sync task runs right away on this thread.
                // Otherwise a repository task is posted to the main thread with the loaded apps
                // and a holder that carries the cached value and the sync task.
                if (((Integer) cachedResourceValue.getValue()).intValue() >= 1) {
                    fontRequest.execute();
                    return;
                } else {
                    MultiTypeHolder multiTypeHolder = new MultiTypeHolder(cachedResourceValue, fontRequest, false, 12);
                    AsyncDataStore.runOnMainThread(new RepositoryTask(repository, loadApps, multiTypeHolder, 4));
                    return;
                }
            }
            // Starts a full reload by replacing the stored folders with an empty set. It then
            // rebuilds the categories, the app index, the search index and the app cache while a
            // reporter publishes progress.
            case 25: {
                ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).repository.replaceAll(DrawerFolderDao.toEntities(new ArrayList<>()), null);
                Integer zero;
                // The two progress values start at 0 and are shared with the reporter while this
                // thread updates progress.
                MutableValue progress = new MutableValue(zero = Integer.valueOf(0));
                MutableValue secondaryProgress = new MutableValue(zero);
                ProgressReporter progressReporter = new ProgressReporter(this, progress, secondaryProgress, 2);
                // The interval from the progress source is the delay before the reporter's first
                // run, and it is also handed to the RepeatingTask.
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
                // All category names are read before the lock is taken. The state map is then
                // cleared and each name is marked false inside one synchronized block. Each
                // CategoryItem gets the name's index in the list as its position.
                ArrayList categoryNames = ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).getCategoryNames();
                SearchIndexSync searchIndex = (SearchIndexSync) ServiceLocator2.get(SearchIndexSync.class, true);
                ArrayList categoryItems = new ArrayList<>();
                synchronized (searchIndex) {
                    searchIndex.states.clear();
                    for (int index = 0; index < categoryNames.size(); index++) {
                        String name = (String) categoryNames.get(index);
                        categoryItems.add(new CategoryItem(name, index));
                        searchIndex.states.put(name, Boolean.FALSE);
                    }
                }
                AsyncDataStore.runOnMainThread(new ClearTask(4, searchIndex));
                searchIndex.replaceAll(categoryItems, null);
                HashMap appMap = ((DragHandle) this.target).cache.entries;
                ItemFilterConfig appIndex = AppContainer.instance.get(ItemFilterConfig.class);
                HashMap classNamesByKey = new HashMap<>();
                int size = apps.size();
                int count = 0;
                for (LauncherActivityInfo info : (List<LauncherActivityInfo>) apps) {
                    count++;
                    // Apps are grouped by a key built from the user's serial number and the
                    // package name. The same package under two profiles therefore forms two
                    // groups.
                    String key = CliSetupUtils.buildKeyString(UserSerials.instance.getSerialNumber(info.getUser()), info.getComponentName().getPackageName());
                    List classNames = (List) classNamesByKey.get(key);
                    if (classNames == null) {
                        classNames = new ArrayList<>();
                        classNamesByKey.put(key, classNames);
                    }
                    classNames.add(info.getComponentName().getClassName());
                    // Each of the three loops adds its share on top of the value the previous step
                    // ended at (85, then afterGrouping, then afterIndexing), so progress only
                    // rises.
                    progress.value = ProgressMath.scale(count, 0.05f, size) + 85;
                }
                int afterGrouping = (Integer) progress.value;
                int keyCount = classNamesByKey.keySet().size();
                int keyIndex = 0;
                // In each group, the first activity class forms the main key as key/class. A
                // package with exactly one activity is also recorded as a single package.
                for (String key : (Set<String>) classNamesByKey.keySet()) {
                    keyIndex++;
                    progress.value = ProgressMath.scale(keyIndex, 0.05f, keyCount) + afterGrouping;
                    List classNames = (List) classNamesByKey.get(key);
                    if (classNames != null && !classNames.isEmpty()) {
                        String activityKey = TextJoiner.concat(key, "/", (String) classNames.get(0));
                        appIndex.mainKeys.add(activityKey);
                        if (classNames.size() == 1) {
                            String packageKey = LauncherWidgetManager.packageOf(key);
                            appIndex.singlePackages.add(packageKey);
                        }
                    }
                }
                int afterIndexing = (Integer) progress.value;
                int appCount = apps.size();
                SearchIndexSync searchIndex2 = (SearchIndexSync) ServiceLocator2.get(SearchIndexSync.class, true);
                ArrayList items = new ArrayList<>();
                int itemIndex = 0;
                for (LauncherActivityInfo info : (List<LauncherActivityInfo>) apps) {
                    itemIndex++;
                    progress.value = ProgressMath.scale(itemIndex, 0.05f, appCount) + afterIndexing;
                    // Each app becomes an item built against the filter config, and its key is
                    // marked true in the search index.
                    LauncherAppItem item = new LauncherAppItem(info, appIndex);
                    items.add(item);
                    searchIndex2.setState(item.appKey, true);
                }
                AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                AsyncDataStore.runOnMainThread(new ClearTask(4, labelRepository));
                // The cache's entry map is cleared and refilled from the new items, and then every
                // entry is passed to an EntryConsumer. The items are saved asynchronously, and the
                // progress reporter is cancelled before the cache is marked loaded.
                appMap.clear();
                items.forEach(new DispatchConsumer(appBridge2, appMap));
                appMap.values().forEach(new EntryConsumer(0));
                labelRepository.saveAllAsync(items, null);
                ThreadUtils.cancelRunnable(progressReporter);
                // The cache is marked loaded under its own lock. Each waiting listener gets the
                // loaded apps through a posted task, and the list is then cleared so no listener
                // is notified twice. After that the bridge is notified and the loaded state is
                // published as true.
                synchronized (((DragHandle) this.target).cache) {
                    ((DragHandle) this.target).cache.loaded.set(true);
                    AppCache cache = ((DragHandle) this.target).cache;
                    synchronized (cache) {
                        for (LauncherWidgetBase listener : (CopyOnWriteArrayList<LauncherWidgetBase>) cache.loadListeners) {
                            ThreadUtils.post(new fc7(18, listener, apps));
                        }
                        cache.loadListeners.clear();
                    }
                }
                ((DragHandle) this.target).bridge.onEvent();
                ((DragHandle) this.target).loadedState.update(Boolean.TRUE);
                return;
            }
            case 26: {
                PivotUpdate pivotUpdate = (PivotUpdate) this.target;
                // Runs only when both pivot coordinates are set. prune runs before size(), so the
                // loop bound matches the entries that remain. A cleared reference returns null,
                // fails the instanceof check and is skipped.
                if (pivotUpdate.pivotX != null && pivotUpdate.pivotY != null) {
                    PageRegistry pages = ((LauncherHostImpl) pivotUpdate.host).pages;
                    pages.prune();
                    int pageCount = pages.size();
                    for (int i = 0; i < pageCount; i++) {
                        Page page = (Page) ((PageRef) pages.entries.get(i)).get();
                        if (page instanceof PivotAwarePage) {
                            ((PivotAwarePage) page).setPivot(pivotUpdate.pivotX, pivotUpdate.pivotY);
                        }
                    }
                }
                return;
            }
            case 27: {
                ListAutoScroller listAutoScroller = (ListAutoScroller) this.target;
                View scrollTarget = listAutoScroller.target;
                ClampedScroller scroller = listAutoScroller.scroller;
                // Runs one animation frame of auto-scrolling. It stops when the ramp-down time
                // after stopTime has passed or shouldAnimate returns false. Otherwise it scrolls
                // by a delta and re-posts itself for the next frame.
                if (listAutoScroller.animating) {
                    if (listAutoScroller.needsReset) {
                        listAutoScroller.needsReset = false;
                        // A reset restarts the ramp: the start and last times become now, and a
                        // stopTime of -1 keeps the stop check above from firing.
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.lastTime = startTime;
                        scroller.stopValue = 0.5f;
                    }
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !listAutoScroller.shouldAnimate()) {
                        listAutoScroller.animating = false;
                    } else {
                        if (listAutoScroller.needsCancel) {
                            listAutoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Cancel the ongoing touch gesture before scrolling
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollTarget.onTouchEvent(event);
                            event.recycle();
                        }
                        if (scroller.lastTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(now);
                            long elapsed = now - scroller.lastTime;
                            scroller.lastTime = now;
                            // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v =
                            // 0.5. Example: with 16 ms elapsed and targetVelocity 2, v = 0.5 gives
                            // a delta of 32, and v = 0.25 gives a factor of 0.75 and a delta of
                            // 24.
                            int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocity);
                            listAutoScroller.listView.scrollListBy(delta);
                            // Re-posting on the view's animation step scrolls once per frame until
                            // the stop check above clears animating.
                            scrollTarget.postOnAnimation(this);
                        } else {
                            // A lastTime of 0 means the scroller was never started, so no delta is
                            // computed and nothing is re-posted from this branch.
                            ErrorReporter.illegalState("Cannot compute scroll delta before calling start()");
                        }
                    }
                }
                return;
            }
            // The import failed. The restoring flag is cleared even when the activity is gone, but
            // the toast and the published status are shown only while it is alive.
            case 28: {
                ((BackupRestoreController) ((fc7) this.target).target).restoring = false;
                if (((BackupRestoreController) ((fc7) this.target).target).isActivityAlive()) {
                    ToastUtil.show(R.string.backup_restore_import_failed);
                    BackupRestoreController controller = (BackupRestoreController) ((fc7) this.target).target;
                    String string = controller.settings.getString(R.string.backup_restore_import_failed);
                    controller.publishStatus(new CodeLabel(4, string));
                }
                return;
            }
            default: {
                // The restore task (UiActionRunnable action 1) failed: its receiver is the controller.
                ((BackupRestoreController) ((UiActionRunnable) this.target).receiver).restoring = false;
                if (((BackupRestoreController) ((UiActionRunnable) this.target).receiver).isActivityAlive()) {
                    ToastUtil.show(R.string.backup_restore_restore_failed);
                    BackupRestoreController controller = (BackupRestoreController) ((UiActionRunnable) this.target).receiver;
                    String string = controller.settings.getString(R.string.backup_restore_restore_failed);
                    controller.publishStatus(new CodeLabel(4, string));
                }
                return;
            }
        }
    }
}
