/*
 * Hosts launcher pages as BubbleView children of a paged scroller, keeps them indexed by entity
 * id, and binds each one to its LauncherItemEntity for grid size, padding and tags. An optional
 * dummy page is kept in a WeakHolder. It is re-indexed to countPages() whenever pages are added or
 * removed, and it is left out of the valid page count while hasDummyPage is set. Pending page,
 * style, shape and tint work waits in fields until the matching apply or clear method runs; each
 * of those checks the thread through EventBus and clears its fields. New items go to visible pages
 * first, then to pages requested from the workspace model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PageContainer extends PagedScrollView2 implements ContainerCallbacks {
    public BaseLauncherActivity host;
    /**
     * Page views keyed by entity id, filled by addPage and emptied by removePage. The dummy page
     * is never stored here.
     */
    public HashMap pages2;
    /**
     * Holds the dummy view once setDummyPageEnabled creates it. The view stays here after removal,
     * so enabling the dummy again reuses it.
     */
    public WeakHolder dummyPool;
    /**
     * First ContainerLayoutParams argument for every added page; initScroller sets it to -1.
     */
    public int selectedIndex;
    /**
     * When set, replaces getDefaultContainerId() for dummy entities and for pages created by
     * placeRestPages.
     */
    public Long dummyContainerId;
    /**
     * True while the dummy is attached; getValidPageCount subtracts one page for it.
     */
    public boolean hasDummyPage;
    public View.OnClickListener dummyClickListener;
    /**
     * pendingPage and pendingSize are consumed together by applyPendingPage. A page left without a
     * size is dropped unchanged.
     */
    public BubbleView pendingPage;
    public ViewSpan pendingSize;
    /**
     * pendingGroup and pendingListener are consumed together by applyPendingListener.
     */
    public BubbleView pendingGroup;
    public StyleConfig pendingListener;
    public BubbleView pendingDrawableGroup;
    public BubbleView pendingTintGroup;
    /** The pages' height set by their host (the page area above its indicator); 0 leaves them as added. */
    public int maxCellHeight;

    /**
     * Leaves host null, so applyPendingTint does nothing until host is set.
     */
    public PageContainer(Context context, boolean flag) {
        super(context, flag);
    }

    /**
     * The WindowHost must be a BaseLauncherActivity; otherwise the cast throws ClassCastException.
     */
    public PageContainer(WindowHost context) {
        super((BaseLauncherActivity) context);
        this.host = (BaseLauncherActivity) context;
    }

    /**
     * Creates the page map and the dummy holder. addPage and setDummyPageEnabled use both, so this
     * must have run before them.
     */
    @Override
    public void initScroller() {
        super.initScroller();
        this.pages2 = new HashMap();
        this.dummyPool = new WeakHolder();
        this.selectedIndex = -1;
    }

    /**
     * Creates a pageWidth x pageHeight page, binds pageInfo to it and adds it at
     * pageInfo.pageIndex. If the dummy holds this very pageInfo object (an identity check), the
     * dummy is rebound to a new DUMMY_PAGE entity so the two views stop sharing data.
     * refreshDummyIndex then moves the dummy to countPages().
     */
    public BubbleView addPage(LauncherItemEntity pageInfo, int pageWidth, int pageHeight, int bubbleMode) {
        int pageIndex = pageInfo.pageIndex;
        BubbleView pageView = new BubbleView(this.getContext(), pageWidth, pageHeight, this.useBubbleStyle());
        pageView.setBubbleMode(bubbleMode);
        this.bindPage(pageView, pageInfo);
        this.addView(pageView, new ContainerLayoutParams(this.selectedIndex, pageIndex));
        this.pages2.put(pageInfo.id, pageView);
        BubbleView dummyView = (BubbleView) this.dummyPool.get();
        if (dummyView != null && pageInfo == dummyView.getContainerData()) {
            long containerId = this.dummyContainerId != null ? this.dummyContainerId : this.getDefaultContainerId();
            LauncherItemEntity dummyInfo = ItemFactory.createMetaItem(containerId, this.getPageGroupId(), this.getDefaultPageKind(), "DUMMY_PAGE", this.countPages(), 1, 1);
            ItemFactory.fillGridSize(dummyInfo);
            this.bindPage(dummyView, dummyInfo);
        }
        this.refreshDummyIndex();
        return pageView;
    }

    @Override
    public void setDummyPageEnabled(boolean shouldEnable) {
        // The dummy is added or removed only when the subclass allows a dummy page; children are
        // still notified below either way.
        if (this.isDummyEnabled()) {
            if (shouldEnable) {
                EventBus.verifyThread();
                // Reuses the held dummy. A new dummy is sized by getDummyPageWidth/Height and gets
                // the click listener only at creation.
                BubbleView dummyView = (BubbleView) this.dummyPool.get();
                if (dummyView == null) {
                    dummyView = new BubbleView(this.getContext(), this.getDummyPageWidth(), this.getDummyPageHeight(), this.useBubbleStyle());
                    if (this.dummyClickListener != null) {
                        dummyView.setOnClickListener(this.dummyClickListener);
                    }
                    this.dummyPool.set(dummyView);
                }
                // An already attached dummy only has the flag set again.
                if (dummyView.getParent() != null) {
                    this.hasDummyPage = true;
                } else {
                    long containerId = this.dummyContainerId != null ? this.dummyContainerId : this.getDefaultContainerId();
                    // The new entity takes index countPages(), which also becomes the dummy's
                    // layout index.
                    LauncherItemEntity dummyInfo = ItemFactory.createMetaItem(containerId, this.getPageGroupId(), this.getDefaultPageKind(), "DUMMY_PAGE", this.countPages(), 1, 1);
                    ItemFactory.fillGridSize(dummyInfo);
                    this.bindPage(dummyView, dummyInfo);
                    ContainerLayoutParams layoutParams = new ContainerLayoutParams(this.selectedIndex, dummyView.getContainerData().pageIndex);
                    this.addView(dummyView, layoutParams);
                    this.hasDummyPage = true;
                    ApkSigningBlockVerifier.dispatchStringEventIfEnabled("addDummyPage " + layoutParams.pageIndex);
                }
            } else {
                BubbleView dummyView = (BubbleView) this.dummyPool.get();
                if (dummyView == null) {
                    this.hasDummyPage = false;
                } else {
                    // The target is computed while the dummy is still counted out of the valid
                    // pages, then clamped to 0..validPages-1. For example, current page 4 with 4
                    // valid pages (the dummy at 4) gives 3; no valid pages gives 0.
                    int currentPage = this.getCurrentPageIndex();
                    int validPages = this.getValidPageCount();
                    int targetPage = validPages <= 0 ? 0 : Math.max(0, Math.min(currentPage, validPages - 1));
                    int scrollX = this.getScrollX();
                    this.hasDummyPage = false;
                    this.removeView(dummyView);
                    this.updateScrollRange();
                    // Scrolls by whole pages along the axis: target 3 in a 1080-wide horizontal
                    // container scrolls to x = 3240.
                    if (this.isHorizontalAxis()) {
                        this.scrollTo(this.getWidth() * targetPage, 0);
                    } else {
                        this.scrollTo(0, this.getHeight() * targetPage);
                    }
                    // Moves the indicator state to the same page and clamps it; its listener, if
                    // set, is told which page is now selected.
                    PagerState indicator = this.pageState;
                    indicator.position = targetPage;
                    indicator.clampPosition();
                    indicator.smoothScrollToPosition(this, 0);
                    PageIndicatorListener listener = (PageIndicatorListener) indicator.gridLayoutDesc;
                    if (listener != null) {
                        listener.onPageSelected(indicator.position);
                    }
                }
            }
        }
        EventBus.verifyThread();
        // Every ContainerItemView child is told the new state, even when isDummyEnabled() is
        // false.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof ContainerItemView) {
                ((ContainerItemView) child).onDummyPageEnabled(shouldEnable);
            }
        }
    }

    /**
     * Flushes the pending page, then runs a ChangeWrapper carrying span over the visible children.
     * Items are then gathered through MutationGuard into an ItemCounter. When nothing is gathered,
     * the callback (which may be null) runs at once; otherwise the prepared items are placed from
     * getValidPageCount() on.
     */
    public final void applyLayout(ViewSpan span, Runnable callback) {
        EventBus.verifyThread();
        this.applyPendingPage();
        ChangeWrapper pendingWrapper = new ChangeWrapper();
        pendingWrapper.span = span;
        CompatUtils.forEachVisibleChild(this, pendingWrapper);
        Flag hasPages = new Flag();
        hasPages.value = new ItemCounter();
        CompatUtils.forEachVisibleChild(this, new MutationGuard(29, hasPages));
        ItemCounter itemToApply = (ItemCounter) hasPages.value;
        if (itemToApply.isEmpty()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            int startIndex = this.getValidPageCount();
            itemToApply.prepare();
            this.placePages(startIndex, itemToApply.items, callback);
        }
    }

    /**
     * Resizes pendingPage to pendingSize, where position is the column count and length the row
     * count, and restores the child layouts saved on the page. Both pending fields are cleared
     * even when nothing was applied.
     */
    public final void applyPendingPage() {
        EventBus.verifyThread();
        BubbleView page = this.pendingPage;
        if (page != null) {
            ViewSpan span = this.pendingSize;
            if (span != null) {
                int cols = span.position;
                int rows = span.length;
                // Only positive sizes that differ from the page cause a remeasure: a 4x4 page with
                // span 4,5 gets 5 rows, while span 0,5 is ignored.
                if (cols > 0 && rows > 0 && (page.columns.columns != cols || page.rows.columns != rows)) {
                    page.rows.columns = rows;
                    page.columns.columns = cols;
                    page.remeasureCells();
                    page.requestLayout();
                }
                IdentityHashMap overrides = page.savedLayouts;
                if (overrides != null && !overrides.isEmpty()) {
                    // Restore each child's saved layout and visibility.
                    Iterator entries = page.savedLayouts.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        View child = (View) entry.getKey();
                        // Children that moved to another parent, or that lack
                        // DualAnchorLayoutParams, keep their current layout; their entries are
                        // dropped with the map below.
                        if (child.getParent() == page) {
                            ViewGroup.LayoutParams currentParams = child.getLayoutParams();
                            if (currentParams instanceof DualAnchorLayoutParams) {
                                DualAnchorLayoutParams gridParams = (DualAnchorLayoutParams) currentParams;
                                ViewTransitionState state = (ViewTransitionState) entry.getValue();
                                gridParams.startAnchor.rows = state.startWidth;
                                gridParams.startAnchor.columns = state.startHeight;
                                gridParams.startAnchor.spacing = state.startScale;
                                gridParams.endAnchor.rows = state.endWidth;
                                gridParams.endAnchor.columns = state.endHeight;
                                gridParams.endAnchor.spacing = state.endScale;
                                gridParams.pending = state.enabled;
                                child.setLayoutParams(gridParams);
                                child.setVisibility(state.visibility);
                            }
                        }
                    }
                    // Clearing the map keeps a later call from restoring the same snapshot again.
                    page.savedLayouts = null;
                    page.requestLayout();
                }
            }
        }
        this.pendingPage = null;
        this.pendingSize = null;
    }

    /**
     * Applies pendingListener to each direct StyleableView child of pendingGroup; nested views are
     * not visited.
     */
    public final void applyPendingListener() {
        EventBus.verifyThread();
        ViewGroup group = this.pendingGroup;
        if (group != null) {
            StyleConfig listener = this.pendingListener;
            if (listener != null) {
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof StyleableView) {
                        ((StyleableView) child).applyStyle(listener, null);
                    }
                }
            }
        }
        this.pendingGroup = null;
        this.pendingListener = null;
    }

    /**
     * Resets icons in pendingDrawableGroup that carry a custom path back to their own shape path,
     * or to the shared squircle default when they have none. Icons without a custom path are left
     * alone.
     */
    public final void clearPendingShapes() {
        EventBus.verifyThread();
        ViewGroup drawableGroup = this.pendingDrawableGroup;
        if (drawableGroup != null) {
            int childCount = drawableGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = drawableGroup.getChildAt(i);
                if (child instanceof BadgeView) {
                    BadgeView iconView = (BadgeView) child;
                    Drawable drawable = iconView.iconDrawable;
                    if (drawable instanceof ShapedIconDrawable) {
                        ShapedIconDrawable layeredIcon = (ShapedIconDrawable) drawable;
                        if (layeredIcon.customPath != null) {
                            layeredIcon.customPath = null;
                            // The shared default is loaded once and then kept in the static field
                            // for all icons.
                            if (ShapedIconDrawable.sDefaultPath == null) {
                                ShapedIconDrawable.sDefaultPath = ShapedIconDrawable.getShapeManager().getShapePath("squircle", null);
                            }
                            // customPath was just cleared, so this resolves to shapePath or to the
                            // shared default.
                            Path basePath = layeredIcon.customPath;
                            if (basePath == null) {
                                basePath = layeredIcon.shapePath;
                                if (basePath == null) {
                                    basePath = ShapedIconDrawable.sDefaultPath;
                                }
                            }
                            layeredIcon.setBasePath(basePath);
                            Rect insetBounds = layeredIcon.getInsetBounds();
                            // The icon is laid out again in its inset bounds with the new path,
                            // then redrawn.
                            layeredIcon.layout(insetBounds);
                            layeredIcon.invalidateSelf();
                        }
                    }
                }
            }
        }
        this.pendingDrawableGroup = null;
    }

    /**
     * Asks each direct BadgeView child of pendingTintGroup to take the home view's current theme.
     * Without a host or a home view, the group is dropped untreated.
     */
    public final void applyPendingTint() {
        EventBus.verifyThread();
        ViewGroup tintGroup = this.pendingTintGroup;
        if (tintGroup != null) {
            BaseLauncherActivity launcher = this.host;
            if (launcher != null) {
                HomeContainerView preferences = launcher.launcherHost.home;
                if (preferences != null) {
                    ColorScheme iconConfig = preferences.getThemeState();
                    int itemCount = tintGroup.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View child = tintGroup.getChildAt(i);
                        if (child instanceof BadgeView) {
                            ((BadgeView) child).requestThemeIcon(iconConfig);
                        }
                    }
                }
            }
        }
        this.pendingTintGroup = null;
    }

    /**
     * Tags come from info.pageIndex: index 2 gives container tag Page2 and local tag Index[2].
     * Grid size and padding are applied on every bind, so rebinding picks up changed values.
     */
    public final void bindPage(BubbleView view, LauncherItemEntity info) {
        int index = info.pageIndex;
        view.setContainerData(info);
        view.setContainerTag("Page" + index);
        this.applyGridSize(view, info);
        this.applyPadding(view);
        view.setLocalTag("Index[" + index + "]");
    }


    /**
     * Index given to pages made by placeRestPages; subclasses may override it.
     */
    public int countValidPages() {
        return this.getValidPageCount();
    }

    /**
     * Clamps a negative start to 0 and hands a copy of pageItems, with that index, to a visitor
     * over the visible children. If the copy ends up empty, the DispatchTask runs at once;
     * otherwise the leftovers go to placeRestPages. The DispatchTask gets the original list, which
     * the copy leaves untouched.
     */
    public final void placePages(int dummyIndex, List pageItems, Runnable callback) {
        EventBus.verifyThread();
        PlayerScope singleExecutor = this.host.launcherHost.touchController.touchState;
        int placeIndex = Math.max(0, dummyIndex);
        ArrayList itemList = new ArrayList(pageItems);
        CompatUtils.forEachVisibleChild(this, new MacKeyParams(this, placeIndex, singleExecutor, itemList, 1));
        DispatchTask prepared = new DispatchTask(this, null, singleExecutor, pageItems, callback, 1);
        if (itemList.isEmpty()) {
            prepared.run();
        } else {
            this.placeRestPages(itemList, prepared);
        }
    }

    /**
     * Requests one new COMMON_PAGE entity at countValidPages() from the workspace model and passes
     * the remaining items and successCallback on with it. When no workspace model is returned, the
     * method ends and successCallback is not run here.
     */
    public final void placeRestPages(ArrayList remainingItems, DispatchTask successCallback) {
        BaseLauncherActivity launcher = this.host;
        PlayerScope singleExecutor = launcher.launcherHost.touchController.touchState;
        long containerId = this.dummyContainerId != null ? this.dummyContainerId : this.getDefaultContainerId();
        LauncherItemEntity containerInfo = ItemFactory.createMetaItem(containerId, this.getPageGroupId(), this.getPageKind(), "COMMON_PAGE", this.countValidPages(), 1, 1);
        ItemFactory.fillGridSize(containerInfo);
        WorkspaceManager placeHandler = LauncherUtils2.getWorkspaceModel(launcher, "BaseSpace.placeRestByInflateMorePages", true);
        if (placeHandler == null) {
            return;
        }
        Dispatcher pageAction = new Dispatcher(this, remainingItems, singleExecutor, successCallback, 12, false);
        placeHandler.submit(containerInfo, pageAction);
    }

    /**
     * Leaves out the dummy: 6 pages with the dummy attached count as 5.
     */
    public int getValidPageCount() {
        return this.getPageCount() - (this.hasDummyPage ? 1 : 0);
    }


    /**
     * Finds the view by id; an unknown id returns null and changes nothing. A view bound to a
     * different entity object is reported but still removed, and the dummy index is refreshed
     * afterwards.
     */
    public BubbleView removePage(LauncherItemEntity pageInfo) {
        long pageId = pageInfo.id;
        BubbleView pageView = (BubbleView) this.pages2.get(pageId);
        if (pageView == null) {
            return null;
        }
        LauncherItemEntity candidate = pageView.getContainerData();
        if (candidate != pageInfo) {
            ViewHelper.reportIssue("removePage page info are not equal." + candidate.id + "" + pageInfo.id);
        }
        this.removeView(pageView);
        this.pages2.remove(pageId);
        this.refreshDummyIndex();
        return pageView;
    }

    public void applyGridSize(BubbleView targetView, LauncherItemEntity pageInfo) {
        targetView.setColumnCount(pageInfo.column);
        targetView.setRowCount(pageInfo.row);
    }

    /**
     * Keeps the dummy last: its entity index and its layout index both become countPages(),
     * whether or not it is attached.
     */
    public final void refreshDummyIndex() {
        BubbleView dummyView = (BubbleView) this.dummyPool.get();
        if (dummyView == null) {
            return;
        }
        LauncherItemEntity dummyInfo = dummyView.getContainerData();
        dummyInfo.pageIndex = this.countPages();
        ContainerLayoutParams layoutParams = (ContainerLayoutParams) dummyView.getLayoutParams();
        layoutParams.pageIndex = dummyInfo.pageIndex;
        dummyView.setLayoutParams(layoutParams);
    }

    public final void applyPadding(BubbleView targetView) {
        Rect pagePadding = this.getPagePadding();
        targetView.setPadding(pagePadding.left, pagePadding.top, pagePadding.right, pagePadding.bottom);
    }

    /**
     * Takes effect the next time a dummy or common page entity is created.
     */
    public void setDummyContainerId(long containerId) {
        this.dummyContainerId = containerId;
    }

    /**
     * Only a dummy created after this call gets the listener.
     */
    public void setOnDummyPageClickEvent(View.OnClickListener listener) {
        this.dummyClickListener = listener;
    }

    public abstract Rect getPagePadding();

    public abstract boolean useBubbleStyle();

    public abstract long getDefaultContainerId();

    /**
     * Kind for the COMMON_PAGE entities made in placeRestPages; DUMMY_PAGE entities use
     * getDefaultPageKind.
     */
    public abstract int getPageKind();

    public abstract int getDefaultPageKind();

    public abstract int getPageGroupId();

    /**
     * Gates all dummy add and remove work in setDummyPageEnabled.
     */
    public abstract boolean isDummyEnabled();

    public abstract int getDummyPageWidth();

    public abstract int getDummyPageHeight();
}
