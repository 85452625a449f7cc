/*
 * Drives the app drawer list. It holds the loaded app data, decides which apps and extra rows the
 * adapter shows for the selected category page or the search query, and keeps the category tab
 * bar, the side slider and the grid shape in step with settings. Data enters through setApps and
 * the change callbacks, which post updates. setApps marks the controller loaded and schedules
 * reloads, and applyFilter then pushes one of three views into the adapter: search results, a
 * single page, or all apps. currentPageId at Integer.MIN_VALUE means all pages, and page lookups
 * go through appsModel.groupRulesByGroup. onCreate must run first, directly or through
 * createAdapter, because almost every method reads appSettings; isUnavailable is only current
 * after updateLayoutState.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 应用列表视图控制器：负责分类分页、搜索、固定项、侧边索引与子列表展示联动。
 */
public class AppsListController extends BaseListController implements AppsChangeListener, SyncListener2 {
    /**
     * Created by createAdapter. applyFilter, setPrivateSpaceVisible, setThemeColor2, updateColumns
     * and removeRecentItem leave it alone while it is null.
     */
    public AppDrawerAdapter adapter;
    // 每页显示的列数（同时也是固定行的列数）
    public int columns;
    // 0 = Grid, 1 = List
    public int viewMode;
    // 列表模式下的行样式
    public int sortMode;
    // 当前分页 ID
    public int currentPageId;
    /**
     * Read only by dismissPanel, through its owner panel.
     */
    public PanelListener panelListener;
    // 当前分页信息模型
    public RuleIndex appsModel;
    /**
     * Ordered category keys for the all-apps view when showAllApps is false. applyFilter reads
     * each entry as a String key into appsByCategory, and setApps replaces the list with a shallow
     * copy.
     */
    public ArrayList allApps;
    /**
     * Maps a category key to its list of LauncherAppItem. It is copied in setApps and paired with
     * allApps.
     */
    public HashMap appsByCategory;
    /**
     * Whether the private space row should show. onCreate seeds it from PrivateSpaceSettings and
     * setPrivateSpaceVisible changes it. Search results pass false to the adapter instead of this
     * value.
     */
    public boolean privateSpaceEnabled;
    /**
     * Holds -1 when no colour is set, either from onCreate or because setThemeColor2 got a fully
     * transparent colour. Otherwise it is the colour handed to the adapter, the tab bar and the
     * slider.
     */
    public int themeColor;
    /**
     * Assigned by createScrollController. updateScrollBehavior and setThemeColor2 skip their
     * slider work while it is null.
     */
    public SliderOverlayController scrollController;
    /**
     * Notified by updateLayoutState, and only when the tab layout inputs changed.
     */
    public TabsStateListener changeListener;
    public ContactPhotoLoader resultsListener;
    public AppDrawerSettings appSettings;
    /**
     * When true, isPinnedSectionVisible also requires a non-empty pinnedApps. onCreate sets it to
     * false.
     */
    public boolean requiresPinned;
    /**
     * Passed to every adapter.setItems call. updateColumns trims it to one row's worth when the
     * column count changes.
     */
    public ArrayList pinnedApps;
    /**
     * The category tab bar, which updateLayoutState fills and rebuilds. It may be null, and then
     * only the state fields are updated.
     */
    public CategoryTabsView sectionHeaderView;
    /**
     * Set by setApps. Until then applyFilter and setPrivateSpaceVisible do nothing, getPinnedList
     * returns an empty list, and updateColumns skips refiltering.
     */
    public boolean loaded;
    /**
     * Incremented before each EventForwarder that scheduleReload and onSettingsChanged dispatch,
     * so each request carries a new number.
     */
    public int loadRequestId;
    /**
     * Incremented by loadAppsAsync and passed to the label loader's EventForwarder.
     */
    public int searchRequestId;
    /**
     * Set by markPendingRestore and consumed by resolvePageSelection. While it is set and category
     * tabs are enabled, setPrivateSpaceVisible keeps the private space row out.
     */
    public boolean pendingRestore;
    /**
     * True exactly when searchQuery is non-empty. setSearchQuery keeps the two in step, and
     * applyFilter switches to search results on this flag.
     */
    public boolean searchActive;
    /**
     * Kept trimmed by setSearchQuery and starts empty from onCreate. applyFilter also lowercases
     * it with Locale.ROOT before matching.
     */
    public String searchQuery;
    /**
     * Chooses the data source. When true, the all-pages view and search use appsModel
     * (orderedRules, rulesByKey, globalRules). When false, they use allApps and appsByCategory,
     * and onSettingsChanged dispatches a load instead of resolving the page.
     */
    public boolean showAllApps;
    /**
     * Mirrors whether category tabs are currently shown, as set by updateLayoutState. While it is
     * true, getSortOrder returns 1 and isSectionEnabled is false.
     */
    public boolean isUnavailable;
    /**
     * These five fields keep the values from the previous updateLayoutState call and are compared
     * to detect a tab layout change. lastRowCount holds the tabs position setting, and lastColumns
     * holds the resolved tabs state, not the grid columns.
     */
    public boolean lastActiveState;
    public int lastRowCount;
    public int lastHeight;
    public int lastColumns;
    public int lastPadding;

    /**
     * Neither constructor sets up any state. onCreate, run directly or by createAdapter through
     * ensureLegacyState, must come before anything reads appSettings.
     */
    public AppsListController(Context context) {
        super(context);
    }

    public AppsListController(ComponentContext componentContext) {
        super(componentContext);
    }

    /**
     * Every app, label, icon, category and sync callback below does the same thing: it posts one
     * update through postUpdate, whatever event it reports.
     */
    @Override
    public final void onAppsChanged() {
        postUpdate();
    }

    @Override
    public final void onAppsAdded() {
        postUpdate();
    }

    @Override
    public final void onAppsRemoved() {
        postUpdate();
    }

    @Override
    public final void onAppsUpdated() {
        postUpdate();
    }

    @Override
    public final void onLabelsChanged() {
        postUpdate();
    }

    @Override
    public final void onIconsChanged() {
        postUpdate();
    }

    @Override
    public final void onHiddenAppsChanged() {
        postUpdate();
    }

    @Override
    public final void onCategoriesChanged() {
        postUpdate();
    }

    @Override
    public final void onSyncCompleted() {
        postUpdate();
    }

    /**
     * Picks the slider order. It returns 1 while tabs are shown, otherwise the sideSliderStyle
     * setting if that is 1 or 2, and 0 for any other value; for example, a stored 3 gives 0.
     */
    public final int getSortOrder() {
        if (isUnavailable) {
            return 1;
        }
        int orderType = (Integer) appSettings.sideSliderStyle.getValue();
        if (orderType == 1 || orderType == 2) {
            return orderType;
        }
        return 0;
    }

    public final void setSearchQuery(String query) {
        String safeQuery;
        if (query == null) {
            safeQuery = "";
        } else {
            safeQuery = query.trim();
        }

        // Active means the trimmed query is non-empty, and a null query counts as empty.
        boolean active = true ^ safeQuery.isEmpty();
        // Nothing happens when both the flag and the text are unchanged. For example, " abc "
        // after "abc" trims to the same text, so the list neither refilters nor jumps to the top.
        if (searchActive == active && searchQuery.equals(safeQuery)) {
            return;
        }
        searchActive = active;
        searchQuery = safeQuery;
        // Any real change to the query refilters and resets the scroll to position 0.
        applyFilter(true);
    }

    public final void selectAllPages() {
        // Returning early when all pages are already selected avoids a rescroll. updateLayoutState
        // runs before applyFilter so the tab bar shows the new selection first.
        if (currentPageId == Integer.MIN_VALUE) {
            return;
        }
        currentPageId = Integer.MIN_VALUE;
        updateLayoutState();
        applyFilter(true);
    }

    public final boolean isPinnedSectionVisible() {
        // The pinned section shows whenever the section is enabled, unless requiresPinned is set
        // and there are no pinned apps.
        if (isSectionEnabled()) {
            if (requiresPinned) {
                List pinnedList = pinnedApps;
                if (pinnedList == null || pinnedList.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isSectionEnabled() {
        // Stays off while tabs are shown, whatever the recentInstalledEnabled setting says.
        return (Boolean) appSettings.recentInstalledEnabled.getValue() && !isUnavailable;
    }

    public final void postUpdate() {
        // Posts a task built around this controller to the main thread, and every change callback
        // funnels through here.
        ThreadUtils.runOnMain(new ObfuscatedTaskRunner(11, this));
    }

    public final void onSettingsChanged() {
        // The saved page is resolved only when showAllApps is true. Otherwise a fresh load request
        // goes out first and pendingRestore stays set.
        markPendingRestore();
        if (!showAllApps) {
            int requestId = ++loadRequestId;
            ContextChecks.execute(new EventForwarder(this, requestId));
            // updateLayoutState must come before updateScrollBehavior, because getSortOrder reads
            // isUnavailable, which updateLayoutState sets.
            updateLayoutState();
            updateScrollBehavior();
            applyFilter(true);
            return;
        }
        // Resolving the page first lets updateLayoutState hand the restored page to the tab bar as
        // its selection.
        resolvePageSelection();
        updateLayoutState();
        updateScrollBehavior();
        applyFilter(true);
    }

    public final void updateScrollBehavior() {
        SliderOverlayController scrollController = this.scrollController;
        if (scrollController == null) {
            return;
        }
        GuidePosition settings = new GuidePosition();
        int orderType = getSortOrder();
        // Maps sort order to slider position: order 1 gives 0, order 2 gives -1, and 0 or any
        // other value keeps 1.
        int position = 1;
        if (orderType != 1) {
            if (orderType == 2) {
                position = -1;
            }
        } else {
            position = 0;
        }
        settings.position = position;
        scrollController.bindSlider(settings);
        // The colour is stored on the controller and is also pushed to the active slider when that
        // slider supports theming.
        scrollController.themeColor = themeColor;
        Slider2 slider2 = scrollController.activeSlider;
        if (slider2 instanceof ThemedSlider) {
            ((ThemedSlider) slider2).setThemeColor(themeColor);
        }
    }

    /** How far the side slider starts below the list top: the category bar's height while the tabs show as a bar at the top (position 0). */
    public final int getSliderOffset() {
        return isUnavailable && lastRowCount == 0 && sectionHeaderView != null ? sectionHeaderView.barSize : 0;
    }

    public final void updateLayoutState() {
        // Tabs show only when the setting enables them and the model has at least one category
        // group.
        boolean shouldShowTabs = (Boolean) appSettings.categoryTabsEnabled.getValue() && !appsModel.groupRules.isEmpty();
        int rowCount = appSettings.getTabsPosition();
        int height = appSettings.getItemStyle();
        int iconLabelLayout = (Integer) appSettings.categoryTabsIconLabelLayout.getValue();
        // The icon-label layout counts only when it is 1; every other value is passed as 0. This
        // local columns is a tabs state value and has nothing to do with the grid column field.
        int columns = AppDrawerSettings.resolveTabsState(appSettings.getTabsPosition(), appSettings.getItemStyle(), iconLabelLayout != 1 ? 0 : iconLabelLayout);
        int padding = appSettings.getCategoryBarStyle();

        boolean changed;
        // A change is reported when the visibility or the tabs position differs. The item style,
        // tabs state and bar style count only while tabs are shown, so edits to them while tabs
        // are hidden notify nobody.
        changed = lastActiveState != shouldShowTabs || lastRowCount != rowCount || shouldShowTabs && (lastHeight != height || lastColumns != columns || lastPadding != padding);

        // State is recorded before the header work, so getSortOrder and isSectionEnabled see it
        // even when sectionHeaderView is null.
        isUnavailable = shouldShowTabs;
        lastActiveState = shouldShowTabs;
        lastRowCount = rowCount;
        lastHeight = height;
        lastColumns = columns;
        lastPadding = padding;
        // Hiding the tabs drops any page selection back to all pages, since without tabs there is
        // no page to be on.
        if (!shouldShowTabs && !isAllPagesSelected()) {
            currentPageId = Integer.MIN_VALUE;
        }

        View header = sectionHeaderView;
        if (header != null) {
            header.setVisibility(shouldShowTabs ? View.VISIBLE : View.GONE);
            if (shouldShowTabs) {
                sectionHeaderView.setThemeColor(themeColor);
                CategoryTabsView headerViewModel = sectionHeaderView;
                // The tab bar gets a read-only view of the group list and the current page as its
                // selected id.
                List snapshots = Collections.unmodifiableList(appsModel.groupRules);
                int pageId = currentPageId;

                headerViewModel.items = snapshots;
                headerViewModel.selectedId = pageId;
                headerViewModel.layoutMode = AppDrawerSettings.sanitizeBarStyle(rowCount);
                // displayMode keeps the item style only when it is 1 or 2 and otherwise falls back
                // to 0. scrollMode below likewise keeps only the value 1.
                headerViewModel.displayMode = height == 1 || height == 2 ? height : 0;

                // labelMode is resolved again from the sanitized layout and display modes rather
                // than from the raw settings used for the local columns above.
                headerViewModel.labelMode = AppDrawerSettings.resolveTabsState(headerViewModel.layoutMode, headerViewModel.displayMode, columns);
                headerViewModel.scrollMode = padding == 1 ? padding : 0;

                boolean gridLayout = AppDrawerSettings.isGridLayout(headerViewModel.layoutMode);

                // computeDimensions runs before shouldScroll is asked and before the padding and
                // content sizes below are read.
                headerViewModel.computeDimensions(snapshots.size(), gridLayout);
                boolean desiredWrap = headerViewModel.shouldScroll();
                // The existing view tree is reused only when a tab container exists and both the
                // orientation and the need to scroll still match. In that case only the padding,
                // tabs, selection and layout are refreshed.
                if (headerViewModel.tabContainer != null && headerViewModel.vertical == gridLayout && headerViewModel.multiPane == desiredWrap) {
                    int p = headerViewModel.sidePadding;

                    headerViewModel.tabContainer.setPadding(p, headerViewModel.sidePaddingV, p, headerViewModel.sidePaddingV);
                    headerViewModel.populateTabs();

                    headerViewModel.updateSelection();

                    headerViewModel.requestLayout();
                } else {
                    // Otherwise the whole tree is rebuilt. All child views and container
                    // references are cleared, and a new tab container is made, vertical when the
                    // bar style counts as a grid layout.
                    headerViewModel.vertical = gridLayout;
                    headerViewModel.multiPane = desiredWrap;

                    headerViewModel.removeAllViews();
                    headerViewModel.horizontalScroll = null;
                    headerViewModel.fixedContainer = null;
                    headerViewModel.verticalScroll = null;
                    headerViewModel.singleContainer = null;

                    headerViewModel.tabContainer = new LinearLayout(headerViewModel.getContext());
                    // Orientation 1 is LinearLayout.VERTICAL and 0 is HORIZONTAL.
                    headerViewModel.tabContainer.setOrientation(headerViewModel.vertical ? 1 : 0);
                    headerViewModel.tabContainer.setGravity(Gravity.CENTER);
                    headerViewModel.tabContainer.setClipToPadding(false);
                    headerViewModel.tabContainer.setClipChildren(false);

                    int w = headerViewModel.sidePadding;
                    headerViewModel.tabContainer.setPadding(w, headerViewModel.sidePaddingV, w, headerViewModel.sidePaddingV);
                    if (headerViewModel.vertical) {
                        ScrollView scrollView = new ScrollView(headerViewModel.getContext());
                        // In vertical mode the scroll view fills its viewport only when the tabs
                        // do not need to scroll.
                        scrollView.setFillViewport(!headerViewModel.multiPane);
                        scrollView.setHorizontalScrollBarEnabled(false);
                        scrollView.setVerticalScrollBarEnabled(false);
                        headerViewModel.verticalScroll = scrollView;
                        if (headerViewModel.multiPane) {
                            headerViewModel.singleContainer = new FrameLayout(headerViewModel.getContext());
                            headerViewModel.singleContainer.setClipToPadding(false);
                            headerViewModel.singleContainer.setClipChildren(false);
                            // A scrolling column gets an explicit content height of at least 1
                            // pixel and is wrapped in a FrameLayout placed with
                            // createEdgeLayoutParams.
                            scrollView.addView(headerViewModel.tabContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(1, headerViewModel.contentHeight())));
                            headerViewModel.singleContainer.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            headerViewModel.addView(headerViewModel.singleContainer, headerViewModel.createEdgeLayoutParams());
                        } else {
                            scrollView.addView(headerViewModel.tabContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            headerViewModel.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        }
                        headerViewModel.populateTabs();
                    } else {
                        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(headerViewModel.getContext());
                        horizontalScrollView.setFillViewport(false);
                        horizontalScrollView.setHorizontalScrollBarEnabled(false);
                        horizontalScrollView.setVerticalScrollBarEnabled(false);
                        headerViewModel.horizontalScroll = horizontalScrollView;

                        headerViewModel.fixedContainer = new FrameLayout(headerViewModel.getContext());
                        headerViewModel.fixedContainer.setClipToPadding(false);
                        headerViewModel.fixedContainer.setClipChildren(false);
                        if (headerViewModel.multiPane) {
                            // A scrolling row gives the container its full content width, at least
                            // 1 pixel, inside a HorizontalScrollView that fixedContainer holds.
                            horizontalScrollView.addView(headerViewModel.tabContainer, new FrameLayout.LayoutParams(Math.max(1, headerViewModel.contentWidth()), FrameLayout.LayoutParams.MATCH_PARENT));
                            headerViewModel.fixedContainer.addView(horizontalScrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            headerViewModel.addView(headerViewModel.fixedContainer, headerViewModel.buildScrollParams());
                        } else {
                            // When not scrollable, the content is at least barSize wide and
                            // centred, so a few tabs sit in the middle of
                            // the bar.
                            headerViewModel.fixedContainer.addView(headerViewModel.tabContainer, new FrameLayout.LayoutParams(Math.max(headerViewModel.barSize, headerViewModel.contentWidth()), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                            FrameLayout contentContainer = headerViewModel.fixedContainer;
                            // Here the nesting is reversed: fixedContainer sits inside the
                            // HorizontalScrollView with the same width and barSize height, and the
                            // scroll view itself is barSize tall and centred.
                            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(Math.max(headerViewModel.barSize, headerViewModel.contentWidth()), headerViewModel.barSize);
                            contentParams.gravity = Gravity.CENTER;
                            horizontalScrollView.addView(contentContainer, contentParams);
                            headerViewModel.addView(horizontalScrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerViewModel.barSize, Gravity.CENTER));
                        }
                        headerViewModel.populateTabs();
                    }
                }
                // Backgrounds are applied after either path, once the tabs exist.
                headerViewModel.applyBackgrounds();
            }
        }

        // The listener fires after the header is updated, and only when the change test above
        // found a difference.
        if (changed && changeListener != null) {
            changeListener.onTabsLayoutChanged();
        }
    }

    public final void setThemeColor2(int color) {
        // A fully transparent colour means no colour and becomes -1. Any other colour goes through
        // ColorTools.withAlpha with 255.
        themeColor = Color.alpha(color) == 0 ? -1 : ColorTools.withAlpha(color, 255);
        AppDrawerAdapter adapter = this.adapter;
        // The adapter is touched only when its colour differs. Then only the first item whose code
        // is 536870923 is refreshed, not the whole list.
        if (adapter != null && adapter.themeColor != themeColor) {
            adapter.themeColor = themeColor;
            int sectionIndex = -1;
            for (int index = 0; index < adapter.items.size(); index++) {
                ResultHolder4 holder = adapter.getItem(index);
                if (holder != null && holder.code == 536870923) {
                    sectionIndex = index;
                    break;
                }
            }

            if (sectionIndex >= 0) {
                adapter.refreshItem(sectionIndex);
            }
        }
        // The tab bar and the slider get the colour even when the adapter already had it.
        CategoryTabsView navigationBar = this.sectionHeaderView;
        if (navigationBar != null) {
            navigationBar.setThemeColor(themeColor);
        }
        SliderOverlayController scrollController = this.scrollController;
        if (scrollController != null) {
            int color2 = themeColor;
            scrollController.themeColor = color2;
            Slider2 sliderView = scrollController.activeSlider;
            if (sliderView instanceof ThemedSlider) {
                ((ThemedSlider) sliderView).setThemeColor(color2);
            }
        }
    }

    public final void setPrivateSpaceVisible(boolean show) {
        privateSpaceEnabled = show;
        if (loaded && adapter != null) {
            // Search results pass false for private space, so during a search the filter is simply
            // rerun without scrolling to the top.
            if (searchActive) {
                applyFilter(false);
                return;
            }

            // The row is wanted only on the all-pages view, and not while a page restore is
            // pending with tabs enabled.
            boolean wantPrivateSpace = show && isAllPagesSelected() && (!pendingRestore || !((Boolean) appSettings.categoryTabsEnabled.getValue()));

            AppDrawerAdapter adapter = this.adapter;
            AppDrawerAdapter dataSubject = adapter;
            ArrayList items = adapter.items;
            int dividerIndex = -1;
            // Only the first item with code 536870922 is treated as the private space row.
            for (int index = 0; index < items.size(); index++) {
                ResultHolder4 holder = adapter.getItem(index);
                if (holder != null && holder.code == 536870922) {
                    dividerIndex = index;
                    break;
                }
            }
            // An existing row is refreshed in place, a missing one is appended, and an unwanted
            // one is removed. Each case sends a matching item-range notification instead of
            // resetting the list.
            if (wantPrivateSpace) {
                if (dividerIndex >= 0) {
                    adapter.refreshItem(dividerIndex);
                } else {
                    // 私有空间条目追加到列表末尾
                    int insertIndex = items.size();
                    adapter.itemTypes.getClass();
                    ResultHolder4 divider = new ResultHolder4();
                    // The new row carries code 536870922 and the data string below. insertIndex is
                    // read before adding, so with 12 items the insertion is reported at position
                    // 12.
                    divider.code = 536870922;
                    divider.data = "APP_DRAWER_PRIVATE_SPACE";

                    adapter.addItem(divider);
                    dataSubject.notifyItemRangeInserted(insertIndex, 1);
                }
            } else if (dividerIndex >= 0) {
                adapter.removeItem(dividerIndex);
                dataSubject.notifyItemRangeRemoved(dividerIndex, 1);
            }
        }
    }

    public final ArrayList collectAppsForSection(PropertySnapshot targetFolder) {
        Map appsMap;
        LinkedHashMap keyedApps = new LinkedHashMap();
        // Picks the source map. A selected page groups its included items by key, and a missing
        // snapshot gives an empty map. Otherwise all pages use appsModel.rulesByKey when
        // showAllApps is set and appsByCategory when it is not.
        if (!isAllPagesSelected()) {
            RuleIndex drawerData = appsModel;
            int pageId = currentPageId;
            ConfigSnapshot snapshot = (ConfigSnapshot) drawerData.groupRulesByGroup.get(pageId);
            appsMap = snapshot == null ? Collections.EMPTY_MAP : RuleIndex.groupByKey(Collections.unmodifiableList(snapshot.includedItems));
        } else if (showAllApps) {
            appsMap = appsModel.rulesByKey;
        } else {
            appsMap = appsByCategory;
        }

        ArrayList pagedList = new ArrayList();
        for (List list : (Collection<List>) appsMap.values()) {
            // Null category lists are skipped rather than failing the flatten.
            if (list == null) {
                continue;
            }
            pagedList.addAll(list);
        }

        // 以应用键去重，文件夹内的应用覆盖同键条目
        Iterator iterator = pagedList.iterator();
        while (iterator.hasNext()) {
            LauncherAppItem appEntry = (LauncherAppItem) iterator.next();
            // The LinkedHashMap keeps the first position of each key while a later duplicate
            // replaces its value. For example, A (key a) and B (key b) plus folder item A2 (key a)
            // give [A2, B].
            keyedApps.put(appEntry.appKey, appEntry);
        }

        if (targetFolder != null) {
            iterator = targetFolder.items.iterator();
        } else {
            // Without a folder, the deduplicated apps are returned as a new list.
            return new ArrayList(keyedApps.values());
        }

        while (iterator.hasNext()) {
            LauncherAppItem appEntry = (LauncherAppItem) iterator.next();
            keyedApps.put(appEntry.appKey, appEntry);
        }

        return new ArrayList(keyedApps.values());
    }

    @Override
    public final void setApps(List entries, HashMap apps) {
        // Both inputs are copied shallowly, so later edits to the caller's collections do not
        // reach this controller.
        allApps = new ArrayList(entries);
        appsByCategory = new HashMap(apps);
        loaded = true;
        // During a search the list is refiltered and scrolled to the top. Otherwise the adapter is
        // filled here only when category tabs are disabled, with an empty extra list.
        if (searchActive) {
            applyFilter(true);
        } else if (!(Boolean) appSettings.categoryTabsEnabled.getValue()) {
            AppDrawerAdapter adapter = this.adapter;
            ArrayList all = allApps;
            HashMap byCategory = appsByCategory;
            boolean privateSpace = privateSpaceEnabled;
            boolean sectionEnabled = isSectionEnabled();
            boolean back = isPinnedSectionVisible();
            ArrayList pinnedList = pinnedApps;
            adapter.getClass();
            adapter.setItems(all, byCategory, new ArrayList(), privateSpace, sectionEnabled, back, pinnedList);
        }

        // A reload is scheduled in every case once the data is stored.
        scheduleReload();
    }

    public final void applyFilter(boolean reset) {
        // Nothing happens before setApps has run or while there is no adapter.
        if (loaded && adapter != null) {
            if (searchActive) {
                List apps;
                Map itemsByCategory;
                // The category keys come from appsModel.orderedRules, from allApps, or from the
                // key set of the selected page's grouped included items. A missing page snapshot
                // gives an empty list.
                if (isAllPagesSelected()) {
                    if (showAllApps) {
                        apps = Collections.unmodifiableList(appsModel.orderedRules);
                    } else {
                        apps = allApps;
                    }
                } else {
                    RuleIndex drawerData = appsModel;
                    int pageId = currentPageId;
                    ConfigSnapshot snapshot = (ConfigSnapshot) drawerData.groupRulesByGroup.get(pageId);
                    if (snapshot == null) {
                        apps = Collections.EMPTY_LIST;
                    } else {
                        apps = new ArrayList(RuleIndex.groupByKey(Collections.unmodifiableList(snapshot.includedItems)).keySet());
                    }
                }

                // The key-to-apps map is chosen the same way as the keys, so both always describe
                // the same view.
                if (isAllPagesSelected()) {
                    if (showAllApps) {
                        itemsByCategory = appsModel.rulesByKey;
                    } else {
                        itemsByCategory = appsByCategory;
                    }
                } else {
                    RuleIndex drawerData = appsModel;
                    int pageId = currentPageId;
                    ConfigSnapshot snapshot = (ConfigSnapshot) drawerData.groupRulesByGroup.get(pageId);
                    if (snapshot == null) {
                        itemsByCategory = Collections.EMPTY_MAP;
                    } else {
                        itemsByCategory = RuleIndex.groupByKey(Collections.unmodifiableList(snapshot.includedItems));
                    }
                }
                String query;
                if (searchQuery == null) {
                    query = "";
                } else {
                    // The stored query is already trimmed. Lowercasing it with Locale.ROOT keeps
                    // matching independent of the device locale.
                    query = searchQuery.trim().toLowerCase(Locale.ROOT);
                }
                MultiDelegate titleData;
                // An empty query or missing data gives empty results instead of listing
                // everything.
                if (!query.isEmpty() && apps != null && itemsByCategory != null) {
                    ArrayList matches = new ArrayList();

                    for (int categoryIndex = 0; categoryIndex < apps.size(); categoryIndex++) {
                        String title = (String) apps.get(categoryIndex);
                        List list = (List) itemsByCategory.get(title);
                        if (list != null && !list.isEmpty()) {
                            for (int appIndex = 0; appIndex < list.size(); appIndex++) {
                                LauncherAppItem appEntry = (LauncherAppItem) list.get(appIndex);
                                // Each app is tested with matchAppResult, and a null result means
                                // no match. The SearchMatch keeps the category and app indexes
                                // next to the match.
                                IntTriple match = AppUiHelper.matchAppResult(appEntry, query);
                                if (match == null) {
                                    continue;
                                }

                                matches.add(new SearchMatch(title, appEntry, match, categoryIndex, appIndex));
                            }
                        }
                    }

                    // Matches are sorted before regrouping, so categories appear in the order of
                    // their first sorted match rather than their original order. If a match from
                    // category C sorts first, C becomes the first category.
                    Collections.sort(matches, AppUiHelper.taskPool);
                    ArrayList categories = new ArrayList();
                    LinkedHashMap grouped = new LinkedHashMap();

                    // 按分类重新分组，保持排序后的顺序
                    for (Object obj : matches) {
                        SearchMatch result = (SearchMatch) obj;
                        String category = result.category;
                        List list = (List) grouped.get(category);
                        if (list == null) {
                            categories.add(category);
                            list = new ArrayList();
                            grouped.put(category, list);
                        }

                        list.add(result.app);
                    }

                    titleData = new MultiDelegate(categories, grouped, false, 11);
                } else {
                    titleData = new MultiDelegate(Collections.EMPTY_LIST, Collections.EMPTY_MAP, false, 11);
                }
                List pinnedList = getPinnedList();
                String searchQuery2;
                if (this.searchQuery == null) {
                    searchQuery2 = "";
                } else {
                    searchQuery2 = this.searchQuery.trim().toLowerCase(Locale.ROOT);
                }

                List pinnedMatches;
                // Pinned folders are searched separately with the same normalised query.
                if (!searchQuery2.isEmpty() && pinnedList != null && !pinnedList.isEmpty()) {
                    pinnedMatches = new ArrayList();

                    for (PropertySnapshot pinnedItem : (List<PropertySnapshot>) pinnedList) {
                        if (pinnedItem == null) {
                            continue;
                        }

                        // A folder matches on its label through fuzzyMatch or on any child app
                        // through matchAppResult. The continue and the break add each folder at
                        // most once.
                        if (AppUiHelper.fuzzyMatch(pinnedItem.label, searchQuery2) != null) {
                            pinnedMatches.add(pinnedItem);
                            continue;
                        }

                        Iterator childEntries = pinnedItem.items.iterator();

                        while (childEntries.hasNext()) {
                            LauncherAppItem child = (LauncherAppItem) childEntries.next();
                            if (AppUiHelper.matchAppResult(child, searchQuery2) != null) {
                                pinnedMatches.add(pinnedItem);
                                break;
                            }
                        }
                    }
                } else {
                    pinnedMatches = Collections.EMPTY_LIST;
                }

                // Search results replace the adapter contents with the private space, section and
                // pinned-section flags all off.
                adapter.setItems((List) titleData.secondary, (Map) titleData.primary, pinnedMatches, false, false, false, pinnedApps);

                if (reset) {
                    recyclerView.scrollToPosition(0);
                }

                return;
            }

            // For a single page, the keys, the grouped map and the page's excluded items all come
            // from the same snapshot, looked up three times. A missing snapshot yields an empty
            // list, an empty map and an empty extra list.
            if (!isAllPagesSelected()) {
                AppDrawerAdapter adapter = this.adapter;
                RuleIndex appsModel = this.appsModel;
                int currentPageId = this.currentPageId;
                ConfigSnapshot snapshot = (ConfigSnapshot) appsModel.groupRulesByGroup.get(currentPageId);
                List list;
                if (snapshot == null) {
                    list = Collections.EMPTY_LIST;
                } else {
                    list = new ArrayList(RuleIndex.groupByKey(Collections.unmodifiableList(snapshot.includedItems)).keySet());
                }
                RuleIndex appsModel2 = this.appsModel;
                int currentPageId2 = this.currentPageId;
                ConfigSnapshot snapshot2 = (ConfigSnapshot) appsModel2.groupRulesByGroup.get(currentPageId2);

                Map map;
                if (snapshot2 == null) {
                    map = Collections.EMPTY_MAP;
                } else {
                    map = RuleIndex.groupByKey(Collections.unmodifiableList(snapshot2.includedItems));
                }
                RuleIndex appsModel3 = this.appsModel;
                int currentPageId3 = this.currentPageId;
                ConfigSnapshot snapshot3 = (ConfigSnapshot) appsModel3.groupRulesByGroup.get(currentPageId3);

                List list2;
                if (snapshot3 == null) {
                    list2 = Collections.EMPTY_LIST;
                } else {
                    list2 = Collections.unmodifiableList(snapshot3.excludedItems);
                }
                adapter.setItems(list, map, list2, false, false, false, pinnedApps);
            } else {
                // For all pages, showAllApps shows the model's ordered rules, rule map and global
                // rules; otherwise it shows allApps and appsByCategory with an empty extra list.
                // Only this view passes the private space, section and pinned-section flags.
                if (showAllApps) {
                    List apps = Collections.unmodifiableList(appsModel.orderedRules);
                    RuleIndex appsModel4 = this.appsModel;
                    adapter.setItems(apps, appsModel4.rulesByKey, Collections.unmodifiableList(appsModel4.globalRules), privateSpaceEnabled, isSectionEnabled(), isPinnedSectionVisible(), pinnedApps);
                } else {
                    AppDrawerAdapter adapter = this.adapter;
                    ArrayList all = allApps;
                    HashMap byCategory = appsByCategory;
                    boolean privateSpace = privateSpaceEnabled;
                    boolean sectionEnabled = isSectionEnabled();
                    boolean back = isPinnedSectionVisible();
                    ArrayList pinnedList = pinnedApps;
                    adapter.getClass();
                    adapter.setItems(all, byCategory, new ArrayList(), privateSpace, sectionEnabled, back, pinnedList);
                }
            }

            // scrollToPosition(0) is called only when the caller asked for a reset.
            if (reset) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /** The state onCreate sets up (settings, lists) is in place before the adapter is built. */
    private void ensureLegacyState() {
        // A null appSettings is what shows that onCreate has not run yet.
        if (appSettings == null) {
            onCreate();
        }
    }

    @Override
    public final ItemListAdapterBase createAdapter() {
        // cache holds a ComponentContext when one is available. Without it, the adapter is built
        // from hostContext with no component context.
        ComponentContext componentContext = (ComponentContext) this.cache;
        if (componentContext == null) {
            Context context = (Context) this.hostContext;
            ensureLegacyState();
            adapter = new AppDrawerAdapter(context, null);
        } else {
            ensureLegacyState();
            adapter = new AppDrawerAdapter((BaseActivity) componentContext, componentContext);
        }

        AppDrawerAdapter adapter = this.adapter;
        int color = themeColor;
        // The colour sync mirrors setThemeColor2: only the first item with code 536870923 is
        // refreshed.
        if (adapter.themeColor != color) {
            adapter.themeColor = color;
            int sectionIndex = -1;

            for (int index = 0; index < adapter.items.size(); index++) {
                ResultHolder4 wq = adapter.getItem(index);
                if (wq != null && wq.code == 536870923) {
                    sectionIndex = index;
                    break;
                }
            }

            if (sectionIndex >= 0) {
                adapter.refreshItem(sectionIndex);
            }
        }

        // 同步列数与行高
        adapter.getClass();
        int columns = this.columns;
        // The adapter gets at least 1 column. When the count changes, the first item with code
        // 536870922 is refreshed.
        columns = Math.max(1, columns);
        if (adapter.gridCols != columns) {
            adapter.gridCols = columns;
            int gridIndex = -1;
            for (int index = 0; index < adapter.items.size(); index++) {
                ResultHolder4 wq = adapter.getItem(index);
                if (wq != null && wq.code == 536870922) {
                    gridIndex = index;
                    break;
                }
            }
            if (gridIndex >= 0) {
                adapter.refreshItem(gridIndex);
            }
        }

        int columns3;
        int columnCount = AppDrawerSettings.clampColumnCount(this.columns);
        // Item height grows as the column count shrinks. A clamped count of 4 gives (5 - 4) * 6 +
        // 62 = 68 dp and 5 gives 62 dp, and the pixel value is applied only when it is positive.
        columns3 = AppUtils5.dipToPx((5 - columnCount) * 6 + 62);
        if (columns3 <= 0) {
            adapter.getClass();
        } else if (adapter.itemHeight != columns3) {
            adapter.itemHeight = columns3;
        }

        int viewMode = this.viewMode;
        // rowForm is true exactly in view mode 1.
        boolean gridMode = viewMode == 1;
        if (adapter.rowForm != gridMode) {
            adapter.rowForm = gridMode;
        }

        int gridValue;
        if (viewMode == 1) {
            // In view mode 1 the item type is Integer.MIN_VALUE plus the sanitized row style, so
            // row style 2 gives Integer.MIN_VALUE + 2. Otherwise it is Integer.MIN_VALUE + 1
            // (-2147483647).
            gridValue = AppDrawerSettings.sanitizeListRowStyle(sortMode) + Integer.MIN_VALUE;
        } else {
            gridValue = -2147483647;
        }
        adapter.setAppItemType(gridValue);

        // Folder callbacks are routed back to this controller through these two wrappers.
        ContactPhotoLoader resultsListener = new ContactPhotoLoader(14, this);
        adapter.folderHost = resultsListener;
        ActionHandlerHost actionHandler = new ActionHandlerHost(13, this);
        adapter.folderOwner = actionHandler;
        return adapter;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // View mode 1 uses a single span; otherwise the span count is the clamped column count.
        // The span lookup gets both this controller and the manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) hostContext, viewMode == 1 ? 1 : AppDrawerSettings.clampColumnCount(this.columns));
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this, gridLayoutManager));
        return gridLayoutManager;
    }

    /**
     * Returns the extra list that applyFilter searches as pinned folders. It is empty before
     * loading, the model's global rules on all pages with showAllApps, empty on all pages without
     * it, and otherwise the selected page's excluded items.
     */
    public final List getPinnedList() {
        if (!loaded) {
            return Collections.EMPTY_LIST;
        }
        if (isAllPagesSelected()) {
            if (showAllApps) {
                return Collections.unmodifiableList(appsModel.globalRules);
            }
            return Collections.EMPTY_LIST;
        }
        RuleIndex drawerData = appsModel;
        int pageId = currentPageId;
        ConfigSnapshot snapshot = (ConfigSnapshot) drawerData.groupRulesByGroup.get(pageId);
        if (snapshot == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(snapshot.excludedItems);
    }

    public final SliderOverlayController createScrollController() {
        RecyclerView recyclerView = this.recyclerView;
        // recyclerView and the adapter must already exist; the adapter becomes the controller's
        // slider source.
        AppDrawerAdapter adapter = this.adapter;
        SliderOverlayController controller = new SliderOverlayController();
        controller.recyclerView2 = recyclerView;
        int noSliderPosition = 0;
        // The factory with a null effect is installed right after it.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        BounceEdgeEffectFactory effectFactory = new BounceEdgeEffectFactory(recyclerView);
        effectFactory.listener = null;
        recyclerView.setEdgeEffectFactory(effectFactory);
        recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(controller));
        // Index -1 appends the decoration after any existing ones.
        recyclerView.addItemDecoration(new SliderDecoration(1, controller), -1);
        controller.slider = adapter;
        controller.scrollContainer = container;
        // This sets a 10 dp fading edge, and a non-positive pixel value turns fading off.
        int fadeLength = AppUtils5.dipToPx(10.0F);
        View listView = controller.recyclerView2;
        if (fadeLength <= 0) {
            listView.setVerticalFadingEdgeEnabled(false);
        } else {
            listView.setVerticalFadingEdgeEnabled(true);
            controller.recyclerView2.setFadingEdgeLength(fadeLength);
        }
        // The offset is read now, so it reflects the most recent updateLayoutState.
        controller.sliderHeightOffset = getSliderOffset();
        controller.alphabetListener = this;
        GuidePosition settings = new GuidePosition();
        int orderType = getSortOrder();
        // Uses the same order-to-position mapping as updateScrollBehavior: 1 gives 0, 2 gives -1,
        // and anything else gives 1.
        settings.position = orderType != 1 ? orderType != 2 ? 1 : -1 : noSliderPosition;
        controller.bindSlider(settings);
        // If binding left the controller without its recyclerView, a default GuidePosition is
        // bound as a fallback.
        if (controller.recyclerView == null) {
            controller.bindSlider(new GuidePosition());
        }
        // The controller is stored before theming, so later updateScrollBehavior and
        // setThemeColor2 calls reach it.
        this.scrollController = controller;
        int color = controller.themeColor = themeColor;
        Slider2 slider = controller.activeSlider;
        if (slider instanceof ThemedSlider) {
            ((ThemedSlider) slider).setThemeColor(color);
        }
        return this.scrollController;
    }

    // Integer.MIN_VALUE 表示未选中具体分页（显示全部）
    public final boolean isAllPagesSelected() {
        return currentPageId == Integer.MIN_VALUE;
    }

    /** Closes the drawer window that shows this list (the panel's back press on the all-apps page). */
    public final void dismissPanel() {
        // panelListener and its owner must be set. The owner's componentContext must be a
        // BaseLauncherActivity, whose window manager removes the window for the panel's layout id.
        AppDrawerPanel panel = panelListener.owner;
        ((LocalWindowManager) ((BaseLauncherActivity) panel.componentContext).getLauncherModel().windowManager)
                .removeWindow(new WindowContainerChange(0, panel.getLayoutId(), -1, null));
    }

    /** The list still has adapter changes to lay out or item animations running. */
    public final boolean isDirty() {
        return recyclerView != null && (recyclerView.hasPendingAdapterUpdates() || recyclerView.isAnimating());
    }

    public final void markPendingRestore() {
        // A restore is marked only when the settings enable tabs that are not yet shown and no
        // page is selected.
        if ((Boolean) appSettings.categoryTabsEnabled.getValue() && !isUnavailable && isAllPagesSelected()) {
            pendingRestore = true;
        }
    }

    public final void resolvePageSelection() {
        // The flag is consumed on entry, so each mark leads to at most one restore.
        if (!pendingRestore) return;
        pendingRestore = false;
        if ((Boolean) appSettings.categoryTabsEnabled.getValue() && !appsModel.groupRules.isEmpty()) {
            // The saved category is read fresh with reloadValue and used only if that group still
            // exists. Otherwise the first group is selected and saved back; for example, saved id
            // 7 with groups 3 and 5 selects and stores 3.
            int requestedId = (Integer) appSettings.lastSelectedCategory.reloadValue();
            if (appsModel.groupRulesByGroup.containsKey(requestedId)) {
                currentPageId = requestedId;
                return;
            } else {
                currentPageId = ((ConfigSnapshot) Collections.unmodifiableList(appsModel.groupRules).get(0)).settings.categoryId;
                restoreSelectedPage();
                return;
            }
        }

        // With tabs disabled or no groups, the selection falls back to all pages.
        currentPageId = Integer.MIN_VALUE;
    }

    public final void restoreSelectedPage() {
        // Only a real page that exists in the model is saved; the all-pages value is not stored.
        if (currentPageId != Integer.MIN_VALUE && appsModel.groupRulesByGroup.containsKey(currentPageId)) {
            appSettings.lastSelectedCategory.setValue(currentPageId);
        }
    }

    @Override
    public final void onCreate() {
        boolean enabled;
        super.onCreate();
        // Private space visibility comes from the registered PrivateSpaceSettings, or from a fresh
        // default instance when none is registered. It is false when the platform lacks support.
        if (PrivateSpaceHelper.isPrivateSpaceSupported()) {
            PrivateSpaceSettings bus = (PrivateSpaceSettings) ((ServiceRegistry2) AppContainer.instance).get(PrivateSpaceSettings.class);
            if (bus == null) {
                bus = new PrivateSpaceSettings();
            }
            enabled = (Boolean) bus.showInAppDrawer.getValue();
        } else {
            enabled = false;
        }
        privateSpaceEnabled = enabled;
        // Setting appSettings here is what lets ensureLegacyState skip a second onCreate.
        appSettings = (AppDrawerSettings) ((ServiceRegistry2) AppContainer.instance).get(AppDrawerSettings.class);
        columns = appSettings.getColumnCount();
        int layoutForm = appSettings.getLayoutForm();
        viewMode = layoutForm;
        sortMode = appSettings.getListRowStyle();
        // Starts on all pages with an empty model and empty lists, and with no theme colour.
        appsModel = RuleIndex.EMPTY;
        currentPageId = Integer.MIN_VALUE;
        allApps = new ArrayList();
        appsByCategory = new HashMap();
        pinnedApps = new ArrayList();
        requiresPinned = false;
        lastRowCount = 0;
        lastHeight = 0;
        lastColumns = 0;
        lastPadding = 0;
        attached = false;
        searchQuery = "";
        themeColor = -1;
    }

    public final void scheduleReload() {
        // Dispatches a new load request first, then starts the label load as well.
        int requestId = ++loadRequestId;
        EventForwarder callbackBundle = new EventForwarder(this, requestId);
        ContextChecks.execute(callbackBundle);

        loadAppsAsync();
    }

    public final void loadAppsAsync() {
        // The label loader gets the column count, at least 1, and runs through
        // AsyncDataStore.runOnMainThread.
        int requestId = ++searchRequestId;
        AppLabelRepository orCreate = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        int currentPage = Math.max(1, columns);
        EventForwarder callbackBundle = new EventForwarder(this, requestId);
        AppLabelLoader loader = new AppLabelLoader(orCreate, callbackBundle, currentPage, 1);
        AsyncDataStore.runOnMainThread(loader);
    }

    public final void updateColumns(int newColumns, int newViewMode, int newRowStyle) {
        // Inputs are normalised first: the columns are clamped, the view mode becomes 1 or 0, and
        // the row style is sanitized.
        int columns2 = AppDrawerSettings.clampColumnCount(newColumns);
        int viewMode2 = newViewMode == 1 ? 1 : 0;
        int sortMode3 = AppDrawerSettings.sanitizeListRowStyle(newRowStyle);
        if (this.columns != columns2 || this.viewMode != viewMode2 || sortMode != sortMode3) {
            int viewMode3 = this.viewMode;
            boolean styleChanged = viewMode3 != viewMode2 || sortMode != sortMode3;
            boolean columnChanged = this.columns != columns2;

            int columnCount;
            // The old span count is taken before the fields are overwritten, so the layout manager
            // is replaced only when the span really changes. Grid from 4 to 5 columns replaces it,
            // while list mode stays at 1 span and does not.
            if (viewMode3 == 1) {
                columnCount = 1;
            } else {
                columnCount = AppDrawerSettings.clampColumnCount(this.columns);
            }

            this.columns = columns2;
            this.viewMode = viewMode2;
            sortMode = sortMode3;
            AppDrawerAdapter adapter = this.adapter;
            if (adapter != null) {
                // The adapter sync repeats createAdapter's column, height, row-form and item-type
                // steps for the new values.
                int maxColumns = Math.max(1, this.columns);
                if (adapter.gridCols != maxColumns) {
                    adapter.gridCols = maxColumns;

                    int gridIndex = -1;
                    for (int index = 0; index < adapter.items.size(); index++) {
                        ResultHolder4 holder = adapter.getItem(index);
                        if (holder != null && holder.code == 536870922) {
                            gridIndex = index;
                            break;
                        }
                    }

                    if (gridIndex >= 0) {
                        adapter.refreshItem(gridIndex);
                    }
                }
                AppDrawerAdapter adapter3 = this.adapter;
                int columns4 = AppDrawerSettings.clampColumnCount(this.columns);

                int columns5 = AppUtils5.dipToPx((5 - columns4) * 6 + 62);

                if (columns5 <= 0) {
                    adapter3.getClass();
                } else if (adapter3.itemHeight != columns5) {
                    adapter3.itemHeight = columns5;
                }

                boolean gridMode = this.viewMode == 1;
                if (adapter3.rowForm != gridMode) {
                    adapter3.rowForm = gridMode;
                }

                int modeValue;
                if (this.viewMode == 1) {
                    int sortMode4 = sortMode;
                    modeValue = AppDrawerSettings.sanitizeListRowStyle(sortMode4) + Integer.MIN_VALUE;
                } else {
                    modeValue = -2147483647;
                }
                AppDrawerAdapter adapter2 = this.adapter;
                adapter2.setAppItemType(modeValue);
            }

            int spanCount = viewMode2 == 1 ? 1 : AppDrawerSettings.clampColumnCount(columns2);
            if (spanCount != columnCount) {
                recyclerView.setLayoutManager(createLayoutManager());
            }
            // A style change clears the recycled view pool, so views made for the old item type
            // are not reused.
            if (styleChanged) {
                recyclerView.getRecycledViewPool().clear();
            }

            if (loaded) {
                // Whether the list was at the top is read before refiltering, so it scrolls to the
                // top only if it already was there.
                boolean atTop = isAtTop();
                if (columnChanged) {
                    // 固定行最多显示一行
                    int columns2a = Math.max(1, this.columns);
                    List pinnedList = pinnedApps;
                    // For example, 6 pinned apps with 4 columns keep the first 4. Growing the
                    // columns again does not bring the trimmed ones back.
                    if (pinnedList != null && pinnedList.size() > columns2a) {
                        pinnedApps = new ArrayList(pinnedApps.subList(0, columns2a));
                    }
                }
                applyFilter(atTop);

                // Labels reload on column changes only outside a search.
                if (columnChanged && !searchActive) {
                    loadAppsAsync();
                }
            }
        }

    }

    /**
     * 刷新适配器中所有 536870924 类型的条目
     */
    public final void removeRecentItem() {
        AppDrawerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Unlike the other scans, this one refreshes every matching item, not just the first.
            for (int index = 0; index < adapter.items.size(); index++) {
                ResultHolder4 holder = adapter.getItem(index);
                if (holder != null && holder.code == 536870924) {
                    adapter.refreshItem(index);
                }
            }
        }
    }
}
