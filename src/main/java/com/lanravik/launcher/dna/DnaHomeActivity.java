/*
 * Drives the home screen: it loads dock and screen pages, creates or reuses item views and places
 * each one in the container that matches the item's screen type, and answers drag queries with
 * containers and drop targets. Load results come back through callbacks that post onto
 * getHandler2(), so binding of views runs there, while the batch writes through
 * ItemDataManager.updateItems are queued on AsyncExecutor. After a drop, applyMoveResult and
 * onDropCompleted rebind the target page and every page the move touched through
 * buildPagePlayRunnable, reassign layout slots on changed pages, let dragLayout apply the drop and
 * reset DragManager, and only then run the runnables they collected. App install and removal
 * events reload items for a user-and-package key and keep InstalledAppRegistry in step.
 */
package com.lanravik.launcher.dna;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.az.AzFinder;
import com.lanravik.launcher.dna.model.data.DockDataCallback;
import com.lanravik.launcher.dna.model.data.ScreenDataCallback;
import com.lanravik.launcher.dna.model.data.ScreenDataListener;
import com.lanravik.launcher.dna.model.data.UserPackageCallback;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.BaseContainer;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.ui.screen.FolderItemView;
import com.lanravik.launcher.dna.ui.screen.base.BaseAppItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.InstalledAppRegistry;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import animator.AnimatorManager;

import appkey.AppKeyUtil;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;


import itemdata.ItemDataManager;
import data.PageLoader;

import debug.DebugConfig;

import drag.BlurSettings;
import drag.DragInfo;
import drag.DragManager;
import result.DelResult;
import drag.DropMode;
import drag.DropTarget;

import executor.AsyncExecutor;

import geometry.HitTest;

import grid.GridConfig;
import grid.GridConfigProvider;
import layout.ItemViewRegistry;

import com.lanravik.core.utils.Logger;

import screen.ScreenMetrics;

import page.ScreenConfig;

import util.PermissionUtils;

import screen.ScreenLoadCallback;
import screen.ScreenLocation;
import screen.ScreenManager;
import screen.ScreenTypeConfig;

import com.lanravik.launcher.dna.user.AppLibraryPrefs;

import trace.TraceLogger;


public class DnaHomeActivity extends BaseLauncher implements ItemDataCodec.DropCallback, ScreenDataListener {

    /**
     * Position of the dragging box saved by scheduleStableCheck. When stableCheckTask runs, it
     * gives up if the box has since moved more than the touch slop from this point on either axis.
     */
    public float anchorX;
    public float anchorY;
    /** Built in the setup below; scheduleStableCheck posts it and it checks the anchor point. */
    public Runnable stableCheckTask;
    /**
     * Layout mode read once at construction. onResume compares it with the stored mode and
     * restarts the launcher when they differ, so a mode change takes effect on the next resume
     * rather than mid-session.
     */
    public int cachedLayoutMode;
    /** True until the loads onLauncherReady starts have been queued. */
    public volatile boolean syncing = true;
    /** Binds again the items of an app installed while the home runs, when the home already shows it. */
    public final AppChangeHelper appChangeHelper = new AppChangeHelper();

    /**
     * The mode is captured here, before any lifecycle callback, so onResume has a baseline even on
     * the very first resume.
     */
    public DnaHomeActivity() {
        cachedLayoutMode = AppSettings.getInstance().getLayoutMode();
    }

    /**
     * Registers a ScreenConfig for the page with its type's config before its items load, so that
     * onScreenPageLoaded and getContainerForItem can find the page by id. A null screenData is
     * rejected with a RuntimeException rather than skipped.
     */
    @Override
    public void loadScreenPage(ScreenData screenData) {
        if (null == screenData) {
            throw new RuntimeException("loadScreenPageData : screenData is null");
        }
        ScreenTypeConfig pageManager = ScreenManager.getInstance().getConfig(screenData.screenType);
        ScreenConfig screenConfig = new ScreenConfig(screenData);
        pageManager.addPage(screenConfig);
        // The callback's BlurSettings may name extra pages to add and extra updated items to bind;
        // it is handed on together with the config built above.
        ItemDataManager.getInstance().loadScreen(screenData, new ScreenDataCallback() {
            @Override
            public void onLoaded(BlurSettings settings) {
                onScreenPageLoaded(screenConfig, settings);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from ScreenMetrics only after the base teardown has run.
        ScreenMetrics.getInstance().unregister(this);
    }

    @Override
    public BaseContainer getContainerForItem(CommonItemData target) {
        BaseContainer container;
        if (target.screenType == ScreenType.SCREEN.type()) {
            int index = ScreenManager.getInstance().getConfig(target.screenType).indexOfId(target.screenId);
            // An index at or past the child count first adds a screen at the end, then the screen
            // at that index is used.
            if (index >= scroller.getChildCount()) {
                addScreenAtEnd();
            }
            // For example, with three screens and index 3, one screen is appended and
            // getContainerAt(3) then returns it. Only a single screen is added per call.
            container = scroller.getContainerAt(index);
        } else if (target.screenType == ScreenType.DOCK.type()) {
            container = hotSeat;
        } else if (target.screenType == ScreenType.BOARD.type()) {
            container = findWidgetsBoard(target, leftBoard, rightBoard, topBoard, bottomBoard);
        } else {
            throw new RuntimeException("container unknown screen type : " + target.screenType);
        }
        return container;
    }

    /**
     * Makes the view of one item match its data and records its order index. Folders first deduce
     * the preview state of every child app, and then the item itself is deduced, so the state
     * checks further down read fresh values. A missing view is created and attached. An existing
     * view is re-created if the registry no longer counts it as registered, moved if its parent is
     * not the item's container, and then laid out and refreshed.
     */
    public final void bindScreenItem(CommonItemData item, int orderIndex) {
        if (item.itemType == ItemType.TYPE_FOLDER.type()) {
            FolderItem folderItem = (FolderItem) item.checkScreenItem();
            // Each child app on each page the traversal visits gets its preview state deduced.
            // onPage returns false for every page, and onTraverseEnd does nothing.
            folderItem.traverse(new FolderItem.PageTraverser() {
                @Override
                public boolean onPage(int pageIndex, List<AppItem> elements) {
                    for (AppItem childItem : elements) {
                        childItem.previewDeduceInfo().deduce();
                    }
                    return false;
                }

                @Override
                public void onTraverseEnd() {
                }
            });
        }
        item.previewDeduceInfo().deduce();
        item.orderIndex = orderIndex;
        {
            BaseContainer container = getContainerForItem(item);
            BaseScreenItemView view = ItemViewRegistry.getInstance().findView(item.id);
            // createAndAttach does not hand back the view, so it is looked up again. A view
            // created while dragLayout is in edit mode starts shaking at once and is reset.
            if (view == null) {
                ItemViewRegistry.getInstance().createAndAttach(item, container);
                view = ItemViewRegistry.getInstance().findView(item.id);
                if (dragLayout.isInEditMode() && null != view) {
                    view.startShaking();
                    view.onReset();
                }
            } else {
                // A view the registry no longer counts as registered is dropped and replaced with
                // a new one built for the same container.
                if (!ItemViewRegistry.getInstance().isRegistered(view)) {
                    ItemViewRegistry.getInstance().removeView(item);
                    view = ItemViewRegistry.getInstance().createView(item, container);
                }
                if (view.isLocked()) {
                    view.onTraverseStart();
                }
                // A view under another parent is detached, reset and added to the item's container
                // with a size of span times cell size. For example, a spanH 2, spanV 1 item with
                // 100 by 120 cells gets 200 by 120. Label visibility and label line count are then
                // looked up for the item's screen type and item type.
                if (container != view.getParent()) {
                    view.removeFromParent();
                    view.onReset();
                    container.addChild(view, new ViewGroup.LayoutParams(GridConfigProvider.getInstance().getCellWidth() * view.getItemData().checkScreenItem().spanH(), GridConfigProvider.getInstance().getCellHeight() * view.getItemData().checkScreenItem().spanV()));
                    view.setLabelVisibility(ItemViewRegistry.getInstance().labelVisibilityOf(item.screenType, item.itemType));
                    view.setLabelMaxLines(ItemViewRegistry.getInstance().maxLinesOf(item.screenType));
                    view.updateLayout();
                }
                // updateLayout and refresh run on every existing view, whether or not it was moved
                // above.
                view.updateLayout();
                view.refresh();
                // Preview state 0 calls onStateIdle and state 1 calls onStateActive. Any other
                // state calls neither.
                if (item.previewDeduceInfo().state == 0) {
                    view.onStateIdle();
                } else if (item.previewDeduceInfo().state == 1) {
                    view.onStateActive();
                }
                if (dragLayout.isInEditMode()) {
                    view.startShaking();
                }
                // With the DebugConfig flag on, each app label shows the item's order index in
                // place of its title.
                if (DebugConfig.showOrderIndex) {
                    if (item.itemType == ItemType.TYPE_APP.type()) {
                        ((BaseAppItemView) view).getLabelView().setText(String.valueOf(item.orderIndex));
                    }
                }
            }
        }
    }

    @Override
    public void relayoutAllScreens() {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < scroller.getChildCount(); i++) {
                    scroller.getContainerAt(i).refreshChildren();
                }
                hotSeat.refreshChildren();
            }
        });
    }

    @Override
    public void scheduleStableCheck(boolean force) {
        getHandler2().removeCallbacks(stableCheckTask);
        if (force) {
            getHandler2().post(stableCheckTask);
        } else {
            getHandler2().postDelayed(stableCheckTask, 500);
        }
        anchorX = dragLayout.getDraggingBoxView().getX();
        anchorY = dragLayout.getDraggingBoxView().getY();
    }

    @Override
    public BaseContainer findContainerAt(float x, float y) {
        ViewGroup board = findActiveBoard();
        if (null != board && board.getChildCount() != 0) {
            View view = board.getChildAt(0);
            return view instanceof BaseContainer ? (BaseContainer) view : null;
        }

        if (HitTest.isInside(hotSeat, x, y)) {
            return hotSeat;
        }

        return scroller.getCurrentScreenLayout();
    }

    @Override
    public DropTarget findDropTarget(float x, float y, Rect rect) {
        BoardLayout board = findActiveBoard();
        if (board != null) {
            if (board.getContent() instanceof BaseContainer) {
                return ((BaseContainer) board.getContent()).findDropTarget(x, y, rect);
            }
            return null;
        }

        if (HitTest.isInside(hotSeat, x, y)) {
            // A drag that carries any widget item gets no dock target.
            if (DragManager.getInstance().containsType(ItemType.TYPE_WIDGET.type())) {
                return null;
            }
            // For example, take a dock with 4 children and a maximum of 5. Dragging 2 items, one
            // of them from the dock, counts as 4 - 1 + 2 = 5, which is allowed. Dragging 3 items
            // from a screen counts as 4 - 0 + 3 = 7, which is refused unless the pair is INSIDE. A
            // horizontal dock locates by y and a vertical one by x.
            int dockSourceCount = DragManager.getInstance().getDockSourceCount();
            DelResult pair = GridConfig.getInstance().locateDockPair(hotSeat.getDockItemCount(), !hotSeat.isVertical() ? y : x, hotSeat.isVertical());
            // A full dock only accepts drops onto an existing item
            if (pair.second != DragTargetState.INSIDE && hotSeat.getChildCount() - dockSourceCount + DragManager.getInstance().getDraggingItems().size() > hotSeat.getMaxItemCount()) {
                return null;
            }
            // Dock targets always use screen index 0 and take the slot and state from the located
            // pair. Their bounds are set according to the dock's orientation.
            DropTarget target = new DropTarget(ScreenType.DOCK.type(), 0, (Integer) pair.first, (DragTargetState) pair.second);
            target.applyDockBounds(rect, hotSeat.isVertical());
            return target;
        }

        // The grid locates a raw slot and state, which are then shifted by the current page's
        // gravity. When no page config exists at the current child index, the user's HOME gravity
        // setting is used instead.
        DelResult rawPair = GridConfig.getInstance().locateScreenPair(x, y);
        boolean trace = DebugConfig.traceEnabled;
        if (trace) {
            Logger.logTagged("EditPages", "pair_trace raw pair " + rawPair.first + " " + ((DragTargetState) rawPair.second).toString());
        }
        ScreenManager screenManager = ScreenManager.getInstance();
        ScreenType type = ScreenType.SCREEN;
        ScreenConfig page = screenManager.getConfig(type.type()).getPage(scroller.getCurrentChildIndex());
        int gravity = page == null ? UserSettings.getInstance().getScreenGravity(PageType.HOME).getValue() : page.getScreenData().screenGravity;
        DelResult finalPair = GridConfig.getInstance().applyGravity(gravity, rawPair, false);
        if (trace) {
            Logger.logTagged("EditPages", "pair_trace final pair " + finalPair.first + " " + ((DragTargetState) finalPair.second).toString());
        }
        // The target refers to the scroller's current child index, not to a page id.
        DropTarget target = new DropTarget(type.type(), scroller.getCurrentChildIndex(), (Integer) finalPair.first, (DragTargetState) finalPair.second);
        target.setBounds(rect);
        return target;
    }

    /**
     * Refreshes the container holding a page. A null location, or a screenId not found in its
     * type's config (index -1), is ignored. SCREEN locations refresh their container when it
     * exists; every other screen type, boards included, refreshes the dock.
     */
    public final void refreshPageItems(ScreenLocation location) {
        if (null == location) {
            return;
        }

        int index = ScreenManager.getInstance().getConfig(location.screenType).indexOfId(location.screenId);
        if (index == -1) {
            return;
        }

        if (location.screenType == ScreenType.SCREEN.type()) {
            if (null != scroller.getContainerAt(index)) {
                scroller.getContainerAt(index).refreshChildren();
            }
        } else {
            hotSeat.refreshChildren();
        }
    }

    @Override
    public void refreshAfterDrag(final DropTarget target, final ScreenLocation location) {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                if (target.getScreenType() == ScreenType.SCREEN.type()) {
                    scroller.getCurrentScreenLayout().refreshChildren();
                } else if (target.getScreenType() == ScreenType.DOCK.type()) {
                    hotSeat.refreshChildren();
                } else if (target.getScreenType() == ScreenType.BOARD.type()) {
                    BoardLayout layout = findActiveBoard();
                    if (layout.getContent() instanceof BaseContainer) {
                        ((BaseContainer) layout.getContent()).refreshChildren();
                    }
                }
                refreshPageItems(location);
            }
        });
    }

    @Override
    public void refreshFolderIfVisible() {
        if (folderLayout.getVisibility() == View.VISIBLE) {
            runOnUiThread(() -> refreshFolderPanel());
        }
    }

    @Override
    public void refreshFolderLayout() {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                folderLayout.getScreenContainer().refreshChildren();
            }
        });
    }

    @Override
    public void onLauncherReady() {
        switch (AppSettings.getInstance().getLayoutMode()) {
            case 0:
                TraceLogger.getInstance().trace("start load dock data");
                PageLoader.getInstance().loadByType(ScreenType.DOCK.type(), new DockDataCallback() {
                    @Override
                    public void onLoaded(ScreenData data) {
                        loadScreenPage(data);
                    }
                });

                break;
            case 1:
                AppRepository.getInstance().load(new AppRepository.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        // setContentView has to run on the UI thread, so the finder is built and
                        // installed through runOnUiThread. It is given the current style from
                        // AppLibraryPrefs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AzFinder instance = new AzFinder(DnaHomeActivity.this, AppLibraryPrefs.getInstance().getCurrentStyle());
                                instance.handleBackPress();
                                setContentView(instance);
                            }
                        });
                    }
                });
                break;
            case 2:
                AppRepository.getInstance().load(new AppRepository.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
                break;
        }

        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                syncing = false;
            }
        });
    }

    @Override
    public void onScreenPageLoaded(ScreenConfig screenData, BlurSettings palette) {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                ScreenTypeConfig pageManager = ScreenManager.getInstance().getConfig(screenData.getScreenData().screenType);
                if (palette != null) {
                    for (Long pageId : palette.pageIds) {
                        ScreenConfig screenConfig = pageManager.getPage(pageManager.indexOfId(pageId));
                        addScreenAt(screenConfig.getIndex());
                    }
                }
                final List<CommonItemData> userItems = new ArrayList<>();
                for (int i = 0; i < screenData.getItems().size(); i++) {
                    CommonItemData item = screenData.getItems().get(i);
                    userItems.add(item);
                    bindScreenItem(item, i);
                }
                if (palette != null) {
                    for (int i = 0; i < palette.updatedItems.size(); i++) {
                        CommonItemData item = palette.updatedItems.get(i);
                        userItems.add(item);
                        bindScreenItem(item, i);
                    }
                }
                // Screen fields are recomputed and the whole batch is written from the executor,
                // after every view above has been bound.
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (CommonItemData userItem : userItems) {
                            userItem.updateScreenItem();
                        }
                        ItemDataManager.getInstance().updateItems(userItems);
                    }
                });
            }
        });
    }

    @Override
    public void onScreenPageUpdated(ScreenConfig newPage) {
        for (CommonItemData item : newPage.getItems()) {
            ItemViewRegistry.getInstance().removeView(item);
        }
        ItemDataManager.getInstance().updateItems(newPage.getItems());
        scroller.scrollToIndex(newPage.getScreenData().screenIndex, true);
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void setupData() {
        super.setupData();

        if (App.getInstance().isReady() && !AppSettings.getInstance().isIntroShown()) {
            initEmptyLayout();
        }

        // Runs once the touch point rests: hides the open folder or opens the folder under it
        stableCheckTask = new Runnable() {
            @Override
            public void run() {
                // Gives up when a drag is in progress or the box has moved past the touch slop on
                // either axis. For example, with a slop of 16 px, an anchor x of 100 and a box x
                // of 120, the difference of 20 exceeds 16 and the check ends.
                if (dragLayout.isDragging() || Math.abs(dragLayout.getDraggingBoxView().getX() - anchorX) > ViewConfiguration.get(DnaHomeActivity.this).getScaledTouchSlop() || Math.abs(dragLayout.getDraggingBoxView().getY() - anchorY) > ViewConfiguration.get(DnaHomeActivity.this).getScaledTouchSlop()) {
                    return;
                }

                if (DebugConfig.traceEnabled) {
                    Logger.log("checkAutoReact");
                }

                // While a folder is open, the only action is closing it, and only when dragLayout
                // is not idle.
                if (folderLayout.getVisibility() == View.VISIBLE) {
                    if (!dragLayout.isIdle()) {
                        folderLayout.closeFolder();
                    }
                } else {
                    // The locator comes from the container under the box. The dock uses its child
                    // count and the coordinate along its axis: x when vertical, y otherwise.
                    // Screens use the screen grid and boards use the general grid lookup. An
                    // unknown type leaves the locator null in debug builds and throws otherwise.
                    DelResult locator = null;
                    BaseContainer container = findContainerAt(dragLayout.getDraggingBoxView().getX(), dragLayout.getDraggingBoxView().getY());
                    if (container.getScreenType() == ScreenType.DOCK.type()) {
                        locator = GridConfig.getInstance().locateDockPair(hotSeat.getChildCount(), hotSeat.isVertical() ? dragLayout.getDraggingBoxView().getX() : dragLayout.getDraggingBoxView().getY(), hotSeat.isVertical());
                    } else if (container.getScreenType() == ScreenType.SCREEN.type()) {
                        locator = GridConfig.getInstance().locateScreenPair(dragLayout.getDraggingBoxView().getX(), dragLayout.getDraggingBoxView().getY());
                    } else if (container.getScreenType() == ScreenType.BOARD.type()) {
                        locator = GridConfig.getInstance().locate(dragLayout.getDraggingBoxView().getX(), dragLayout.getDraggingBoxView().getY());
                        if (DebugConfig.traceEnabled) {
                            Logger.log("\u5f85\u4f18\u5316board");
                        }
                    } else {
                        if (App.getInstance().isDebug()) {
                        } else {
                            throw new RuntimeException("locator unknown type issue");
                        }
                    }

                    // Only a position INSIDE an existing item counts. Dock and board use page 0;
                    // screens use the page at getDockOffset(), which is the scroller's current
                    // child index.
                    if (null != locator && locator.second == DragTargetState.INSIDE) {
                        int itemIndex = (Integer) locator.first;
                        ScreenTypeConfig pageManager = ScreenManager.getInstance().getConfig(container.getScreenType());
                        ScreenConfig pageData = null;
                        if (container.getScreenType() == ScreenType.DOCK.type()) {
                            pageData = pageManager.getPage(0);
                        } else if (container.getScreenType() == ScreenType.SCREEN.type()) {
                            pageData = pageManager.getPage(getDockOffset());
                        } else if (container.getScreenType() == ScreenType.BOARD.type()) {
                            pageData = pageManager.getPage(0);
                        } else {
                            if (App.getInstance().isDebug()) {
                            } else {
                                throw new RuntimeException("L510 to do");
                            }
                        }
                        // While DragManager is dragging, the items are scanned for one whose
                        // layout index or preview index equals the located index. The first
                        // matching folder has its view clicked and ends the scan; matching
                        // non-folder items are passed over.
                        if (null != pageData && DragManager.getInstance().isDragging()) {
                            for (CommonItemData item : pageData.getItems()) {
                                if (item.layoutIndex == itemIndex || item.previewInfo().getIndex() == itemIndex) {
                                    BaseScreenItemView itemView = ItemViewRegistry.getInstance().findView(item.id);
                                    if (item.itemType == ItemType.TYPE_FOLDER.type()) {
                                        ((FolderItemView) itemView).performClick();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    public final void initEmptyLayout() {
    }

    /**
     * Synchronized, so concurrent removals run one at a time. The item leaves the screen model,
     * then the view registry, then storage, and finally the page that held it is refreshed by
     * screen type and screenId.
     */
    public synchronized void removeItemData(CommonItemData item) {
        ScreenManager.getInstance().removeItem(item);
        ItemViewRegistry.getInstance().removeView(item);
        ItemDataManager.getInstance().deleteItem(item);
        refreshScreenItemView(item.screenType, item.screenId);
    }

    /**
     * Removes each key from both the folder's item and its appKeys set. A folder left empty is
     * removed as a whole item, and the open panel is closed if it shows that folder. Otherwise the
     * folder's screen fields are recomputed, persisted, its view is told through onTraverseStart,
     * and an open panel for it reloads its items. An empty list removes nothing but still
     * refreshes the folder.
     */
    public synchronized void removeAppsFromFolder(CommonItemData folder, List<String> apps) {
        FolderItem folderItem = (FolderItem) folder.checkScreenItem();
        for (String app : apps) {
            folderItem.removeAppItems(app);
            folder.appKeys.remove(app);
        }

        if (folderItem.isEmpty()) {
            removeItemData(folder);
            if (null != folderLayout.getCurrentFolderData() && folderLayout.getCurrentFolderData().id == folder.id) {
                folderLayout.closeFolder();
            }
        } else {
            folder.updateScreenItem();
            ItemDataManager.getInstance().updateItem(folder);
            BaseScreenItemView folderView = ItemViewRegistry.getInstance().findView(folder.id);
            if (null != folderView) {
                folderView.onTraverseStart();
            }
            if (null != folderLayout.getCurrentFolderData() && folderLayout.getCurrentFolderData().id == folder.id) {
                folderLayout.refreshFolderItems();
            }
        }
    }


    public void removeAppFromFolder(CommonItemData folder, String app) {
        // Wraps the single key in a one-element list so the folder goes through the same emptiness
        // check.
        removeAppsFromFolder(folder, new ArrayList<String>() {{
            add(app);
        }});
    }


    @Override
    public void reloadAllData() {
        long s = System.currentTimeMillis();
        if (DebugConfig.traceEnabled) {
            Logger.logTagged("ScreenManager-self",
                    "\u5f00\u59cb\u5237\u65b0");
        }

        if (folderLayout.getVisibility() == View.VISIBLE) {
            folderLayout.closeFolder();
        }

        WallPagerHelper.getInstance().initBlurInfo();
        if (null != settingView) {
            settingView.applyMargins(null);
        }
        applyGridCapacity();

        layoutHotSeatAndIndicator();

        ItemViewRegistry.getInstance().clearViews();

        // The board reload has no callback, so board item views only get their pending state in
        // the loop in onScreensLoaded below.
        ScreenManager.getInstance().getConfig(ScreenType.BOARD.type()).reload(null);
        ScreenManager.getInstance().getConfig(ScreenType.SCREEN.type()).reload(new ScreenLoadCallback() {
            @Override
            public void onScreensLoaded() {
                // Every dock and board item must have a registered view once restoreAll has run,
                // because the lookups below are dereferenced without a null check.
                ItemViewRegistry.getInstance().restoreAll();

                ScreenTypeConfig dockConfig = ScreenManager.getInstance().getConfig(ScreenType.DOCK.type());
                ScreenConfig pageData = dockConfig.getPage(0);
                if (null != pageData) {
                    for (CommonItemData item : pageData.getItems()) {
                        BaseScreenItemView itemView = ItemViewRegistry.getInstance().findView(item.id);
                        itemView.pendingState = ItemViewRegistry.getInstance().getPendingState();
                    }
                }
                ScreenTypeConfig boardConfig = ScreenManager.getInstance().getConfig(ScreenType.BOARD.type());
                for (int i = 0; i < boardConfig.getPageCount(); i++) {
                    ScreenConfig pageData1 = boardConfig.getPage(i);
                    if (null != pageData1) {
                        for (CommonItemData item : pageData1.getItems()) {
                            BaseScreenItemView itemView = ItemViewRegistry.getInstance().findView(item.id);
                            itemView.pendingState = ItemViewRegistry.getInstance().getPendingState();
                        }
                    }
                }

            }

            @Override
            public void onPageLoaded(ScreenConfig pageData) {
                for (int i = 0; i < pageData.getItems().size(); i++) {
                    CommonItemData item = pageData.getItems().get(i);
                    BaseContainer container = getContainerForItem(item);
                    boolean created = ItemViewRegistry.getInstance().createAndAttach(item, container);
                    BaseScreenItemView itemView = ItemViewRegistry.getInstance().findView(item.id);
                    itemView.pendingState = ItemViewRegistry.getInstance().getPendingState();
                    if (created) {
                        appChangeHelper.onItemChanged(item);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Tells the registry that the screen load has finished.
                ItemViewRegistry.getInstance().endScreenLoad();
            }
        });

        updateBoardListeners();

        // Pending animations on getHandler2() are cancelled so they cannot act on views that were
        // just cleared.
        AnimatorManager.getInstance().cancelPending(getHandler2());

        dragLayout.resetDrag();

        for (int i = 0; i < scroller.getChildCount(); i++) {
            scroller.getContainerAt(i).stopEditing();
        }

        topBoard.dismissContent();
        bottomBoard.dismissContent();
        leftBoard.dismissContent();
        rightBoard.dismissContent();

        relayoutBoards();

        if (DebugConfig.traceEnabled) {
            Logger.logTagged("ScreenManager-self",
                    "\u5237\u65b0\u4e86\u4e00\u6b21 " + (System.currentTimeMillis() - s));
        }
    }

    public final void refreshFolderPanel() {
        folderLayout.refreshFolderItems();
    }


    /**
     * Binds every item of the given page with its list position and persists the batch, returning
     * null. Only an empty dock or screen page yields a runnable, which selects that page by its
     * screenIndex; callers run it after the drop has been applied. A missing page returns null in
     * debug builds and throws otherwise. An empty board page returns null.
     */
    public final Runnable buildPagePlayRunnable(int screenType, long pageId, List<DragInfo> dragItems, DropMode dropMode) {
        ScreenTypeConfig manager = ScreenManager.getInstance().getConfig(screenType);
        ScreenConfig pageData = manager.getPage(manager.indexOfId(pageId));
        if (null == pageData) {
            if (App.getInstance().isDebug()) {
                return null;
            } else {
                throw new RuntimeException("pagePlay : page data is null. " + pageId);
            }
        }
        List<CommonItemData> userItems = new ArrayList<>();
        if (pageData.getItems().isEmpty()) {
            if (screenType == ScreenType.DOCK.type()
                    || screenType == ScreenType.SCREEN.type()) {
                return new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().select(screenType, pageData.getScreenData().screenIndex);
                    }
                };
            } else if (screenType == ScreenType.BOARD.type()) {
                return null;
            } else {
                if (App.getInstance().isDebug()) {
                    return null;
                } else {
                    throw new RuntimeException("pagePlay unknown screenType : " + screenType);
                }
            }
        }
        for (int i = 0; i < pageData.getItems().size(); i++) {
            CommonItemData item = pageData.getItems().get(i);
            userItems.add(item);
            bindScreenItem(item, i);
        }

        // In MERGE and DROP_IN_FOLDER modes, each dragged app item has its view removed and its
        // record deleted. A dragged folder throws instead.
        if (dropMode == DropMode.MERGE || dropMode == DropMode.DROP_IN_FOLDER) {
            if (null != dragItems) {
                for (DragInfo dragItem : dragItems) {
                    if (dragItem.getData().itemType == ItemType.TYPE_APP.type()) {
                        ItemViewRegistry.getInstance().removeView(dragItem.getData());
                        ItemDataManager.getInstance().deleteItem(dragItem.getData());
                    } else if (dragItem.getData().itemType == ItemType.TYPE_FOLDER.type()) {
                        throw new RuntimeException("\u5bf9\u6587\u4ef6\u5939\u5904\u7406");
                    }
                }
            }
        }

        // Each item's screen fields are updated on the UI thread, then the batch is persisted off
        // the UI thread.
        for (CommonItemData userItem : userItems) {
            userItem.updateScreenItem();
        }
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDataManager.getInstance().updateItems(userItems);
            }
        });
        return null;
    }

    /**
     * Refreshes one page's container. An unknown id, or an index the config reports as invalid, is
     * ignored. Dock pages refresh hotSeat and screen pages refresh the container at their index;
     * board pages are left alone.
     */
    public void refreshScreenItemView(int screenType, long screenId) {
        ScreenTypeConfig dataManager = ScreenManager.getInstance().getConfig(screenType);
        int index = dataManager.indexOfId(screenId);
        if (index == -1) {
            return;
        }
        if (!dataManager.isValidIndex(index)) {
            return;
        }

        if (screenType == ScreenType.DOCK.type()) {
            hotSeat.refreshChildren();
        } else if (screenType == ScreenType.SCREEN.type()) {
            scroller.getContainerAt(index).refreshChildren();
        }
    }

    /**
     * A null item or an empty package name does nothing. App and widget items are removed whole
     * without being compared to packageName. A folder loses only those keys whose package key
     * equals packageName, which may empty it and so remove it through removeAppsFromFolder.
     */
    public void removeAppsWithPrefix(CommonItemData item, String packageName) {
        if (null == item || TextUtils.isEmpty(packageName)) {
            return;
        }

        if (item.itemType == ItemType.TYPE_APP.type()
                || item.itemType == ItemType.TYPE_WIDGET.type()) {
            removeItemData(item);
        } else if (item.itemType == ItemType.TYPE_FOLDER.type()) {
            Set<String> appKeys = item.appKeys;
            List<String> list = new ArrayList<>();
            for (String appKey : appKeys) {
                if (AppKeyUtil.toPackageKey(appKey).equals(packageName)) {
                    list.add(appKey);
                }
            }
            removeAppsFromFolder(item, list);
        } else {
            throw new RuntimeException("type unknown");
        }
    }

    /**
     * Items are reloaded for the user-and-package key built from the user's hash code, then that
     * key is removed from the installed registry.
     */
    public void onAppRemoved(LauncherActivityInfo info) {
        loadUserPackage(AppKeyUtil.userPackageKey(info.getUser().hashCode(), info.getComponentName().getPackageName()));
        InstalledAppRegistry.getInstance().remove(AppKeyUtil.userPackageKey(info.getUser().hashCode(), info.getComponentName().getPackageName()));
    }

    public void onAppAdded(LauncherActivityInfo info) {
        // Uses the same user-hash and package key form as onAppRemoved, so adding and removing an
        // app for the same user touch the same registry entry.
        appChangeHelper.onAppInstalled(info, this);
        InstalledAppRegistry.getInstance()
                .add(AppKeyUtil.userPackageKey(info.getUser().hashCode(), info.getComponentName().getPackageName()));
    }

    public void onPackageChanged(String packageName) {
    }

    public void reloadPackage(String packageName) {
        // Builds a key from the package alone, with no user part, unlike the install and removal
        // paths.
        loadUserPackage(AppKeyUtil.packageKey(packageName));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean retry = false;
        if (permissions.length > 0) {
            if (permissions[0].equals(PermissionUtils.pendingPermission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                retry = true;
            }
        }

        if (retry) {
            MenuPopWindow menu = findViewById(R.id.menuPopWindow);
            if (null != menu) {
                menu.blurBackground();
            }

            PermissionUtils.setPendingCallback(null);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The argument is passed through as a lookup key; callers give user-and-package or package
     * keys. Loaded items are bound on getHandler2() with their stored order index rather than a
     * list position.
     */
    public void loadUserPackage(String packageName) {
        ItemDataManager.getInstance().loadUserPackage(packageName, new UserPackageCallback() {
            @Override
            public void onLoaded(List<CommonItemData> items) {
                getHandler2().post(new Runnable() {
                    @Override
                    public void run() {
                        for (CommonItemData item : items) {
                            bindScreenItem(item, item.orderIndex);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getDockOffset() {
        return scroller.getCurrentChildIndex();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cachedLayoutMode != AppSettings.getInstance().getLayoutMode()) {
            restartLauncher();
        }
    }

    @Override
    public boolean handleBackPress() {
        if (super.handleBackPress()) {
            return true;
        }

        return false;
    }

    @Override
    public void applyMoveResult(final DropTarget target, final BlurSettings palette) {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                if (DebugConfig.traceEnabled) {
                    Logger.logTagged("EditPages", palette.describe());
                }

                final List<Runnable> runnables = new ArrayList<>();
                ScreenTypeConfig dataManager = ScreenManager.getInstance().getConfig(target.getScreenType());
                // The target's screen index is turned into a page id, which keys the palette maps.
                long pageId = dataManager.idOf(target.getScreenIndex());
                // 任务 1，目标屏幕
                {
                    List<DragInfo> items = null;
                    if (target.getScreenType() == ScreenType.SCREEN.type()) {
                        items = palette.screenItems.get(pageId);
                    } else if (target.getScreenType() == ScreenType.DOCK.type()) {
                        items = palette.dockItems.get(pageId);
                    } else if (target.getScreenType() == ScreenType.BOARD.type()) {
                        items = palette.boardItems.get(pageId);
                    } else {
                        if (App.getInstance().isDebug()) {
                        } else {
                            throw new RuntimeException("unknown dropInFolder screen type");
                        }
                    }
                    Runnable runnable = buildPagePlayRunnable(target.getScreenType(), pageId, items, palette.dropMode);
                    if (null != runnable) {
                        runnables.add(runnable);
                    }
                }

                // 任务 1，波及屏幕
                {
                    for (Long kPageId : palette.screenItems.keySet()) {
                        // pageId is a primitive long, so == unboxes kPageId and compares values,
                        // which skips the target page already built above.
                        if (kPageId == pageId) {
                            continue;
                        }
                        Runnable runnable = buildPagePlayRunnable(ScreenType.SCREEN.type(), kPageId, palette.screenItems.get(kPageId), palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }
                    for (Long kPageId : palette.dockItems.keySet()) {
                        if (pageId == kPageId) {
                            continue;
                        }
                        Runnable runnable = buildPagePlayRunnable(ScreenType.DOCK.type(), kPageId, palette.dockItems.get(kPageId), palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }
                    for (Long kPageId : palette.boardItems.keySet()) {
                        if (pageId == kPageId) {
                            continue;
                        }
                        Runnable runnable = buildPagePlayRunnable(ScreenType.BOARD.type(), kPageId, palette.boardItems.get(kPageId), palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }

                    // Each item in a folder entry has its screen fields recomputed and is
                    // persisted one at a time before its page is rebuilt.
                    for (Long folderId : palette.folderItems.keySet()) {
                        List<DragInfo> items = palette.folderItems.get(folderId);

                        for (DragInfo item : items) {
                            item.getData().updateScreenItem();
                            ItemDataManager.getInstance().updateItem(item.getData());
                        }

                        // Each folder entry must hold at least one item, because get(0) supplies
                        // the screen type and the id of the page its items now stand on.
                        DragInfo item = items.get(0);
                        Runnable runnable = buildPagePlayRunnable(item.getData().screenType, item.getData().screenId, null, palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }
                }

                // The folder panel reloads its items whether or not a folder is open.
                folderLayout.refreshFolderItems();

                // 任务 2
                {
                    // Each removed item loses its view and record, and then the SCREEN page with
                    // its screenId is rebuilt, whatever type the item had.
                    for (CommonItemData item : palette.removedItems) {
                        ItemViewRegistry.getInstance().removeView(item);
                        ItemDataManager.getInstance().deleteItem(item);

                        Runnable runnable = buildPagePlayRunnable(ScreenType.SCREEN.type(), item.screenId, palette.screenItems.get(item.screenId), palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }
                }
                // Each changed page is cleared and refilled in item order, so earlier items claim
                // slots first. A slot of -1 or -2 from findRightLayoutIndex throws. Unlike
                // onDropCompleted, the page is not relaid out first.
                for (ScreenConfig pageData : palette.changedPages) {
                    pageData.getLayout().clear();
                    for (CommonItemData item : pageData.getItems()) {
                        int index = pageData.getLayout().findRightLayoutIndex(item);
                        if (index == -2 || index == -1) {
                            throw new RuntimeException("\u4e0d\u79d1\u5b66");
                        }

                        item.setSmartLayoutIndex(true, index);
                        pageData.getLayout().occupy(item);
                    }
                }
                relayoutAllScreens();

                // The drop is applied and drag state reset before the runnables run, so a page
                // selected by a runnable is not undone by the drop handling.
                dragLayout.applyDrop(target, palette.dropMode);
                DragManager.getInstance().reset();
                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void onDropCompleted(final DropTarget target, final BlurSettings palette, final ScreenLocation sourceLocation) {
        getHandler2().post(new Runnable() {
            @Override
            public void run() {
                if (DebugConfig.traceEnabled) {
                    Logger.logTagged("EditPages", palette.describe());
                }

                final List<Runnable> runnables = new ArrayList<>();
                // 任务1
                {
                    ScreenTypeConfig dataManager = ScreenManager.getInstance().getConfig(target.getScreenType());
                    // New screens must exist before binding, because getContainerForItem finds
                    // screen containers by index.
                    for (Long pageId : palette.pageIds) {
                        ScreenConfig screenData = dataManager.getPage(dataManager.indexOfId(pageId));
                        addScreenAt(screenData.getIndex());
                    }

                    long pageId = dataManager.idOf(target.getScreenIndex());
                    // 任务1.1 子流程
                    {
                        List<DragInfo> items = null;
                        if (target.getScreenType() == ScreenType.SCREEN.type()) {
                            items = palette.screenItems.get(pageId);
                        } else if (target.getScreenType() == ScreenType.DOCK.type()) {
                            items = palette.dockItems.get(pageId);
                        } else if (target.getScreenType() == ScreenType.BOARD.type()) {
                            items = palette.boardItems.get(pageId);
                        } else {
                            if (App.getInstance().isDebug()) {
                            } else {
                                throw new RuntimeException("unknown drop screen type");
                            }
                        }

                        Runnable runnable = buildPagePlayRunnable(target.getScreenType(), pageId, items, palette.dropMode);
                        if (null != runnable) {
                            runnables.add(runnable);
                        }
                    }

                    // 任务1.2 波及屏幕
                    {
                        for (Long kPageId : palette.screenItems.keySet()) {
                            if (pageId == kPageId) {
                                continue;
                            }

                            Runnable runnable = buildPagePlayRunnable(ScreenType.SCREEN.type(), kPageId, palette.screenItems.get(kPageId), palette.dropMode);
                            if (null != runnable) {
                                runnables.add(runnable);
                            }
                        }

                        for (Long kPageId : palette.dockItems.keySet()) {
                            if (pageId == kPageId) {
                                continue;
                            }

                            Runnable runnable = buildPagePlayRunnable(ScreenType.DOCK.type(), kPageId, palette.dockItems.get(kPageId), palette.dropMode);
                            if (null != runnable) {
                                runnables.add(runnable);
                            }
                        }

                        for (Long kPageId : palette.boardItems.keySet()) {
                            if (pageId == kPageId) {
                                continue;
                            }

                            Runnable runnable = buildPagePlayRunnable(ScreenType.BOARD.type(), kPageId, palette.boardItems.get(kPageId), palette.dropMode);
                            if (null != runnable) {
                                runnables.add(runnable);
                            }
                        }
                        // The source page is refreshed after the other pages are built but before
                        // the folder entries are handled.
                        refreshPageItems(sourceLocation);

                        for (Long kPageId : palette.folderItems.keySet()) {
                            List<DragInfo> items = palette.folderItems.get(kPageId);

                            for (DragInfo item : items) {
                                item.getData().updateScreenItem();
                                ItemDataManager.getInstance().updateItem(item.getData());
                            }

                            // Each folder entry must hold at least one item, because get(0)
                            // supplies the screen type and the id of the page its items now stand
                            // on, which is rebuilt.
                            DragInfo item = items.get(0);
                            Runnable runnable = buildPagePlayRunnable(item.getData().screenType, item.getData().screenId, null, palette.dropMode);
                            if (null != runnable) {
                                runnables.add(runnable);
                            }
                        }
                    }
                }

                // Each updated item, folders with their children included, is deduced and its view
                // is moved into its container unconditionally. bindScreenItem, by contrast, moves
                // a view only when its parent differs. Every updated item must already have a
                // registered view.
                for (CommonItemData item : palette.updatedItems) {
                    if (item.itemType == ItemType.TYPE_FOLDER.type()) {
                        FolderItem folderItem = (FolderItem) item.checkScreenItem();
                        folderItem.traverse(new FolderItem.PageTraverser() {
                            @Override
                            public boolean onPage(int pageIndex, List<AppItem> elements) {
                                for (AppItem childItem : elements) {
                                    childItem.previewDeduceInfo().deduce();
                                }
                                return false;
                            }

                            @Override
                            public void onTraverseEnd() {
                            }
                        });
                    }
                    item.previewDeduceInfo().deduce();

                    BaseContainer container = getContainerForItem(item);
                    BaseScreenItemView itemView = ItemViewRegistry.getInstance().findView(item.id);
                    itemView.removeFromParent();
                    container.addChild(itemView, new ViewGroup.LayoutParams(GridConfigProvider.getInstance().getCellWidth() * itemView.getItemData().checkScreenItem().spanH(), GridConfigProvider.getInstance().getCellHeight() * itemView.getItemData().checkScreenItem().spanV()));
                    itemView.setLabelVisibility(ItemViewRegistry.getInstance().labelVisibilityOf(item.screenType, item.itemType));
                    itemView.setLabelMaxLines(ItemViewRegistry.getInstance().maxLinesOf(item.screenType));
                    itemView.updateLayout();
                    itemView.refresh();
                }
                // This batch write runs directly on the handler, not through AsyncExecutor.
                ItemDataManager.getInstance().updateItems(palette.updatedItems);

                // Removed items lose their view and record, but no page is rebuilt for them here.
                for (CommonItemData item : palette.removedItems) {
                    ItemViewRegistry.getInstance().removeView(item);
                    ItemDataManager.getInstance().deleteItem(item);
                }
                for (ScreenConfig pageData : palette.changedPages) {
                    pageData.getLayout().clear();
                    // The page is relaid out before its slots are assigned. Each item's view is
                    // refreshed after it occupies its slot.
                    pageData.relayout(true, null, 0);
                    for (CommonItemData item : pageData.getItems()) {
                        int index = pageData.getLayout().findRightLayoutIndex(item);
                        if (index == -2 || index == -1) {
                            throw new RuntimeException("\u4e0d\u79d1\u5b66");
                        }

                        item.setSmartLayoutIndex(true, index);
                        pageData.getLayout().occupy(item);
                        BaseScreenItemView view = ItemViewRegistry.getInstance().findView(item.id);
                        view.refresh();
                    }
                }
                relayoutAllScreens();

                // When the palette sets reloadFlag, one more screen is appended at the end after
                // the relayout.
                if (palette.reloadFlag) {
                    addScreenAtEnd();
                }
                dragLayout.applyDrop(target, palette.dropMode);
                DragManager.getInstance().reset();

                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            }
        });
    }
}
