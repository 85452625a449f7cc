/*
 * Manages a paged container (DockPager) that keeps one DockGridLayout per page, keyed by the page
 * entity's id, plus an optional dummy page held in pageViewPool. createPage and removePage add or
 * drop page views and then call refreshDummyLayout, which keeps the dummy page at the next free
 * index after the real pages. onResult adds or removes that dummy page and passes the flag on to
 * child views. updatePages either queues a grid-size change on a GridCardState or pushes the size
 * to the pages, collects items to place, and creates pages through the workspace model. The
 * release methods end previews by restoring saved sizes, layouts, styles, icon paths and badges.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.GridAxis;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base container whose child views are pages, with an optional dummy page
 * appended at the end.
 */
public abstract class BaseSpace extends DockPager implements BooleanCallback2 {

    public View.OnClickListener mDummyPageViewOnClickListener;
    /**
     * True while the dummy page is attached; getValidPageCount subtracts one for it, e.g. 5
     * children with the dummy page give 4 valid pages.
     */
    public boolean mHasDummyPage;
    /**
     * Created in onInit, so methods that read it must not run before onInit.
     */
    public HashMap<Long, DockGridLayout> pageViews;
    /**
     * Holds the single dummy page view once built; an empty value means no dummy page exists yet.
     */
    public ObservableValue pageViewPool;
    /**
     * When set, replaces getDummyPageId as the id of new dummy and placeholder page entities.
     */
    public Long mDummyContainerId;

    public BaseActivity host;
    /**
     * First argument of every PositionedLayoutParams created here; onInit sets it to -1.
     */
    public int pageSlot;

    /**
     * Grid size for releaseMainPage to write back onto currentPage, with position as columns and
     * length as rows; the two fields are cleared together.
     */
    public GuidePosition pendingSize;
    public DockGridLayout currentPage;
    /**
     * overlayPage and overlayState are released together by releaseOverlay, which calls
     * bindStyle(state, null) on every IconLabelView child.
     */
    public DockGridLayout overlayPage;
    public AnimationConfig overlayState;
    /**
     * shadowPage holds icons whose clip paths releaseShadows resets; clipPage holds badges that
     * releaseClipPage refreshes.
     */
    public DockGridLayout shadowPage;
    public DockGridLayout clipPage;

    public BaseSpace(ComponentContext context) {
        super((BaseActivity) context);
        this.host = (BaseActivity) context;
    }

    public BaseSpace(Context context, boolean isProfile) {
        super(context, isProfile);
    }

    /**
     * Uses the subclass-supplied padding rect; bindPageMeta calls this for each page it binds.
     */
    public final void applyPadding(DockGridLayout page) {
        Rect BoundsUtils = getPagePadding();
        int paddingLeft = BoundsUtils.left;
        int paddingTop = BoundsUtils.top;
        int paddingRight = BoundsUtils.right;
        int paddingBottom = BoundsUtils.bottom;
        page.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The result is passed into each DockGridLayout built here, both for real pages and for the
     * dummy page.
     */
    public boolean allowsBubbleMode() {
        return false;
    }

    /**
     * Builds a page for meta, places it at meta.pageIndex and registers it under meta.id. If the
     * dummy page is bound to this same entity object, the dummy page is rebound to a fresh
     * DUMMY_PAGE entity, so the two views do not share one entity. refreshDummyLayout then moves
     * the dummy page past the real pages.
     */
    public DockGridLayout createPage(LauncherItemEntity meta, int pageViewTypeId, int layoutResId, int bubbleModeId) {
        int pageIndex = meta.pageIndex;
        boolean bubbleEnabled = isBubbleEnabled();
        boolean allowsBubbleMode = allowsBubbleMode();
        DockGridLayout page = new DockGridLayout(getContext(), pageViewTypeId, layoutResId, bubbleEnabled, allowsBubbleMode);

        page.setBubbleMode(bubbleModeId);
        bindPageMeta(page, meta);

        PositionedLayoutParams params = new PositionedLayoutParams(pageSlot, pageIndex);
        addView(page, params);
        // A second page with the same id replaces the map entry, while the earlier view stays
        // attached.
        pageViews.put(meta.id, page);

        DockGridLayout dummyPage = (DockGridLayout) pageViewPool.get();
        // Identity comparison: only the exact same entity object triggers the rebind.
        if (dummyPage != null && meta == dummyPage.getPageMeta()) {
            LauncherItemEntity dummyMeta = ItemFactory.createMetaItem(mDummyContainerId == null ? getDummyPageId() : mDummyContainerId.longValue(), getPageGroupId(), getTemplateId(), "DUMMY_PAGE", getNextPageIndex(), 1, 1);
            ItemFactory.fillGridSize(dummyMeta);
            bindPageMeta(dummyPage, dummyMeta);
        }

        refreshDummyLayout();
        return page;
    }

    public int getSafePageCount() {
        return getValidPageCount();
    }

    public int getValidPageCount() {
        // getPageCount includes the dummy page, so one is subtracted while it is attached;
        // getSafePageCount returns the same value.
        return getPageCount() - (mHasDummyPage ? 1 : 0);
    }

    public void onBeforeLayout() {
    }

    public void onAfterLayout() {
    }

    public abstract Rect getPagePadding();

    public abstract boolean isPageEnabled();

    /**
     * Returns null and changes nothing when no page is registered for meta.id. A page whose stored
     * entity is a different object is still removed, and the mismatch is only reported.
     */
    public DockGridLayout removePage(LauncherItemEntity meta) {
        DockGridLayout page = pageViews.get(meta.id);
        if (page == null) {
            return null;
        }
        if (page.getContainerData() != meta) {
            ErrorReporter.warn("removePage page info are not equal." + page.getContainerData().id + " vs " + meta.id);
        }
        removeView(page);
        pageViews.remove(meta.id);
        refreshDummyLayout();
        return page;
    }

    public void setDummyContainerId(long id) {
        mDummyContainerId = id;
    }

    public void setOnDummyPageClickEvent(View.OnClickListener listener) {
        mDummyPageViewOnClickListener = listener;
    }

    /**
     * Moves the dummy page, if one was built, to getNextPageIndex by updating both its entity's
     * pageIndex and its layout position; setLayoutParams makes the container lay it out again.
     */
    public final void refreshDummyLayout() {
        DockGridLayout page = (DockGridLayout) pageViewPool.get();
        if (page == null) {
            return;
        }

        LauncherItemEntity meta = page.getContainerData();
        meta.pageIndex = getNextPageIndex();

        PositionedLayoutParams params = (PositionedLayoutParams) page.getLayoutParams();
        params.position = meta.pageIndex;
        page.setLayoutParams(params);
    }

    public abstract int getDummyPageType();

    public abstract long getDummyPageId();

    public boolean supportsDummyPage() {
        return true;
    }

    public abstract int getPageType();

    public abstract boolean isBubbleEnabled();

    public abstract int getTemplateId();

    public abstract int getColumnCount();

    public abstract int getPageGroupId();

    /**
     * true adds the dummy page and false removes it, but only when pages are enabled.
     * Children that take the same switch (BooleanCallback2) are notified in every case.
     */
    @Override
    public void onResult(boolean setting) {
        if (isPageEnabled()) {
            if (setting) {
                if (supportsDummyPage()) {
                    ThreadUtils.assertMainThread();
                    DockGridLayout page = (DockGridLayout) pageViewPool.get();
                    // The dummy page is built once and then reused, and the click listener is
                    // attached only when the page is built. A listener set through
                    // setOnDummyPageClickEvent after that does not reach the existing page.
                    if (page == null) {
                        page = new DockGridLayout(getContext(), getDummyPageType(), getColumnCount(), isBubbleEnabled(), allowsBubbleMode());
                        View.OnClickListener listener = mDummyPageViewOnClickListener;
                        if (listener != null) {
                            page.setOnClickListener(listener);
                        }
                        pageViewPool.set(page);
                    }
                    // Already attached: only the flag is set, so repeated true calls do not add
                    // the page twice.
                    if (page.getParent() != null) {
                        mHasDummyPage = true;
                    } else {
                        LauncherItemEntity meta = ItemFactory.createMetaItem(mDummyContainerId == null ? getDummyPageId() : mDummyContainerId.longValue(), getPageGroupId(), getTemplateId(), "DUMMY_PAGE", getNextPageIndex(), 1, 1);
                        ItemFactory.fillGridSize(meta);
                        bindPageMeta(page, meta);
                        PositionedLayoutParams params = new PositionedLayoutParams(pageSlot, page.getPageMeta().pageIndex);
                        addView(page, params);
                        mHasDummyPage = true;
                        // Logs the index at which the dummy page was added.
                        ToastUtil.debug("addDummyPage " + params.position);
                    }
                }
            } else {
                DockGridLayout page = (DockGridLayout) pageViewPool.get();
                if (page == null) {
                    // The page was never built, so only the flag needs clearing.
                    mHasDummyPage = false;
                } else {
                    // Clamps the current index into the real pages before the dummy page is
                    // removed, e.g. index 5 with 4 valid pages gives 3, and 0 valid pages give 0.
                    int pageIndex = getCurrentPageIndex();
                    int pageCount = getValidPageCount();
                    int destPageIndex;
                    if (pageCount <= 0) {
                        destPageIndex = 0;
                    } else {
                        int e = Math.max(0, pageIndex);
                        destPageIndex = Math.min(e, pageCount - 1);
                    }
                    getScrollX();
                    mHasDummyPage = false;
                    removeView(page);
                    onPagesChanged();
                    // Jumps straight to the clamped page, e.g. page 3 in a 1080 px wide pager
                    // scrolls to x 3240, then syncs the page tracker and tells its listener the
                    // new index.
                    if (isHorizontal()) {
                        scrollTo(getWidth() * destPageIndex, 0);
                    } else {
                        scrollTo(0, getHeight() * destPageIndex);
                    }
                    MatchCountUtil detector = pageTracker;
                    detector.currentIndex = destPageIndex;
                    detector.update();
                    detector.notifyScroll(this, 0);
                    ProgressListener listener = (ProgressListener) detector.listener;
                    if (listener != null) {
                        listener.onIndexChanged(detector.currentIndex);
                    }
                }
            }
        }
        ThreadUtils.assertMainThread();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child instanceof BooleanCallback2) {
                ((BooleanCallback2) child).onResult(setting);
            }
        }
    }

    /**
     * Makes meta the page's entity and applies its column and row counts and this space's padding;
     * the tags carry the page index, e.g. "Page2" and "Index[2]".
     */
    public final void bindPageMeta(DockGridLayout page, LauncherItemEntity meta) {
        int pageIndex = meta.pageIndex;
        page.containerData = meta;
        page.setContainerTag("Page" + pageIndex);

        applyGridSize(page, meta);
        applyPadding(page);
        page.setLocalTag("Index[" + pageIndex + "]");
    }

    /**
     * Default copies meta.column and meta.row onto the page; subclasses may override it to size
     * pages differently.
     */
    public void applyGridSize(DockGridLayout page, LauncherItemEntity meta) {
        page.setColumnCount(meta.column);
        page.setRowCount(meta.row);
    }

    /**
     * Returning false makes updatePages run its callback at once without placing any items.
     */
    public boolean canInflatePages() {
        return true;
    }

    @Override
    public void onInit() {
        super.onInit();
        pageViews = new HashMap<>();
        pageViewPool = new ObservableValue();
        pageSlot = -1;
    }

    /**
     * Starts by ending any grid-size preview, then takes one of two paths. For a LauncherView in
     * workspace mode 0 with AppServices enabled, a GridCardState for this space is found or
     * created, and the new size and callback are queued on it. Otherwise the size is pushed to the
     * pages by traversal, the items to place are collected, and inflateMorePages places them from
     * the current valid page count on.
     */
    public void updatePages(GuidePosition guide, Runnable runnableAfterUpdate) {
        ThreadUtils.assertMainThread();
        releaseMainPage();

        BaseActivity activity = host;
        WeakHashMap cards = GridCardManager.states;
        GridCardState cm = null;
        if (this instanceof LauncherView && activity != null) {
            BaseLauncherActivity mainActivity = (BaseLauncherActivity) activity;
            if (mainActivity.getWorkspace() != null && mainActivity.getWorkspace().getMode() == 0) {
                AppContainer container = AppContainer.instance;
                container.getClass();
                if (AppServices.enabled) {
                    cm = (GridCardState) GridCardManager.states.get(this);
                    if (cm == null) {
                        WorkspaceManager workspace = ((LauncherWidgetBase) mainActivity.getWorkspace()).animationHelper;
                        // A state is created only if the activity is in HiddenApps.registry, or if
                        // the new size has fewer than 2 columns or rows and cards are found; it
                        // also needs a page of container type 1000.
                        if (workspace != null && (HiddenApps.registry.containsKey(activity)
                                || (guide.position < 2 || guide.length < 2)
                                && !GridCardManager.findCards((LauncherView) this, workspace).isEmpty())) {
                            // Find the first page holding a container of type 1000
                            DockGridLayout curPage = null;
                            for (int index = 0; index < getChildCount(); index++) {
                                View child = getChildAt(index);
                                if (!(child instanceof DockGridLayout)) {
                                    continue;
                                }
                                DockGridLayout candidate = (DockGridLayout) child;
                                if (candidate.getPageMeta() == null || candidate.getPageMeta().containerType != 1000) {
                                    continue;
                                }
                                curPage = candidate;
                                break;
                            }
                            if (curPage != null) {
                                int row = curPage.getGridRow();
                                int col = curPage.getGridCol();
                                LauncherView launcherView = (LauncherView) this;
                                cm = new GridCardState(activity, launcherView, workspace, row, col);
                                // Stored in a weak map keyed by this space, so later calls reuse
                                // it while the space is alive.
                                GridCardManager.states.put(this, cm);
                            }
                        }
                    }
                }
            }
        }
        if (cm != null) {
            // Only the latest size is kept; pendingCount counts the requests queued on this state,
            // and the callbacks accumulate.
            cm.size = new GuidePosition(guide.position, guide.length, 10);
            cm.pendingCount.incrementAndGet();
            if (runnableAfterUpdate != null) {
                cm.callbacks.add(runnableAfterUpdate);
            }
            // The state does the work after this returns, so the page traversal below is skipped.
            GridCardManager.schedule(cm);
            return;
        }
        GuideUpdate update = new GuideUpdate();
        update.guide = guide;
        ContentUtils.traverse(this, update);

        // holder lets the traversal hand back a DragCallback; it starts empty and is read again
        // after the traversal.
        ValueHolder4 holder = new ValueHolder4();
        holder.value = new DragCallback();
        ContentUtils.traverse(this, new MultiDelegate(17, this, holder));
        DragCallback pages = (DragCallback) holder.value;
        // With nothing to inflate, or no host to inflate with, the callback runs at once;
        // otherwise it is passed on and runs after inflation.
        if (pages.isEmpty() || !canInflatePages() || host == null) {
            if (runnableAfterUpdate != null) {
                runnableAfterUpdate.run();
                return;
            }
            return;
        }
        // New pages are numbered from the count of real pages, which leaves out the dummy page's
        // slot.
        int validPageCount = getValidPageCount();
        pages.prepare();
        inflateMorePages(validPageCount, pages.items, runnableAfterUpdate);
    }

    /**
     * Default runs task at once; a subclass may override this to delay it.
     */
    public void runAfterInflate(ArrayList containerDataList, DispatchTask task) {
        task.run();
    }

    /**
     * Records each item's screenId keyed by object identity, so distinct but equal items each get
     * an entry; items without metadata are skipped. The resulting map has the shape that
     * rebindMovedItems compares against.
     */
    public static IdentityHashMap buildMetaDataMap(List deletables) {
        IdentityHashMap map = new IdentityHashMap();
        for (Deletable item : (List<Deletable>) deletables) {
            LauncherItemEntity meta = item.getMetaData();
            if (meta == null) {
                continue;
            }
            map.put(item, meta.screenId);
        }
        return map;
    }

    /** Ends every preview open on this space: grid size, icon style, label style and badge style. */
    public final void close() {
        releaseMainPage();
        releaseOverlay();
        releaseShadows();
        releaseClipPage();
    }

    /**
     * Restores currentPage from the preview. The grid size comes from pendingSize when both counts
     * are positive and differ. Each saved child gets back its cell, span, scale, pinned flag and
     * visibility from childLayouts; children that are detached or lack GridLayoutParams are
     * skipped. Both fields are cleared even if nothing was restored, so a second call does
     * nothing.
     */
    public final void releaseMainPage() {
        ThreadUtils.assertMainThread();
        if (currentPage != null && pendingSize != null) {
            int columns = pendingSize.position;
            int rows = pendingSize.length;
            if (columns > 0 && rows > 0) {
                GridAxis range = currentPage.columnAxis;
                if (range.count != columns || currentPage.rowAxis.count != rows) {
                    currentPage.rowAxis.count = rows;
                    range.count = columns;
                    currentPage.recomputeFromSize();
                    currentPage.requestLayout();
                }
            }
            IdentityHashMap savedLayouts = currentPage.childLayouts;
            if (savedLayouts != null && !savedLayouts.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) currentPage.childLayouts.entrySet()) {
                    View view = (View) entry.getKey();
                    if (view.getParent() != currentPage) {
                        continue;
                    }

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (!(layoutParams instanceof GridLayoutParams)) {
                        continue;
                    }
                    GridLayoutParams params = (GridLayoutParams) layoutParams;
                    GridCellSnapshot snapshot = (GridCellSnapshot) entry.getValue();
                    MetricsValues columnSpec = params.columnSpec;
                    columnSpec.width = snapshot.column;
                    columnSpec.height = snapshot.columnSpan;
                    columnSpec.scale = snapshot.scaleX;
                    MetricsValues rowSpec = params.rowSpec;
                    rowSpec.width = snapshot.row;
                    rowSpec.height = snapshot.rowSpan;
                    rowSpec.scale = snapshot.scaleY;
                    params.pinned = snapshot.pinned;
                    view.setLayoutParams(params);
                    view.setVisibility(snapshot.visibility);
                }
                // Dropping the snapshot map keeps a later call from applying stale layouts again.
                currentPage.childLayouts = null;
                currentPage.requestLayout();
            }
        }
        currentPage = null;
        pendingSize = null;
    }

    public final void releaseOverlay() {
        ThreadUtils.assertMainThread();
        ViewGroup overlay = overlayPage;
        if (overlay != null && overlayState != null) {
            AnimationConfig state = overlayState;
            int childCount = overlay.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = overlay.getChildAt(index);
                if (child instanceof IconLabelView) {
                    ((IconLabelView) child).bindStyle(state, null);
                }
            }
        }
        overlayPage = null;
        overlayState = null;
    }

    /**
     * For each BadgeView whose icon is a ShapedIconDrawable with a clip path, the clip path is
     * cleared and the drawable is laid out and redrawn on a fallback path. Drawables without a
     * clip path are left untouched.
     */
    public final void releaseShadows() {
        ThreadUtils.assertMainThread();
        ViewGroup shadows = shadowPage;
        if (shadows != null) {
            int childCount = shadows.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = shadows.getChildAt(index);
                if (child instanceof BadgeView) {
                    Drawable shadowDrawable = ((BadgeView) child).iconDrawable;
                    if (shadowDrawable instanceof ShapedIconDrawable) {
                        ShapedIconDrawable drawable = (ShapedIconDrawable) shadowDrawable;
                        if (drawable.clipPath == null) {
                            continue;
                        }
                        drawable.clipPath = null;
                        ShapedIconDrawable.initSquirclePath();
                        // Fallback order: the clip path if it is set again, then the drawable's
                        // base path, then the shared sDefaultPath.
                        Path path = drawable.clipPath;
                        if (path == null) {
                            path = drawable.basePath;
                            if (path == null) {
                                path = ShapedIconDrawable.sDefaultPath;
                            }
                        }
                        drawable.setBasePath(path);
                        drawable.layout(drawable.getInsetBounds());
                        drawable.invalidateSelf();
                    }
                }
            }
        }
        shadowPage = null;
    }

    /**
     * Reapplies the workspace's current AppsResult to each BadgeView on clipPage; with no host or
     * no workspace, the page is only forgotten.
     */
    public final void releaseClipPage() {
        BaseActivity activity = host;
        ThreadUtils.assertMainThread();
        if (clipPage != null && activity != null) {
            BaseLauncherActivity launcherActivity = (BaseLauncherActivity) activity;
            if (launcherActivity.getWorkspace() != null) {
                ViewGroup clearTargets = clipPage;
                AppsResult appsResult = launcherActivity.getWorkspace().getAppsResult();

                int childCount = clearTargets.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = clearTargets.getChildAt(index);
                    if (child instanceof BadgeView) {
                        ((BadgeView) child).applyAppsResult(appsResult);
                    }
                }
            }
        }
        clipPage = null;
    }

    /**
     * Placement starts at startScreenId, floored at 0. The item-to-screen map is taken before the
     * MacDigest traversal, which works on a copy of the list. Items still in that copy afterwards
     * go to placeRestPages; when none remain, DispatchTask runs at once.
     */
    public final void inflateMorePages(int startScreenId, List containerDataList, Runnable runnableAfterUpdate) {
        ThreadUtils.assertMainThread();
        PlayerScope dragState = ((BaseLauncherActivity) host).launcherHost.touchController.touchState;
        int startIndex = Math.max(0, startScreenId);
        IdentityHashMap entityToScreenIds = buildMetaDataMap(containerDataList);

        ArrayList containers = new ArrayList(containerDataList);
        ContentUtils.traverse(this, new MacDigest(this, startIndex, dragState, containers, 2));

        // DispatchTask gets the original list and the screen-id snapshot, together with the
        // caller's callback.
        DispatchTask inflateItemsRunnable = new DispatchTask(this, entityToScreenIds, dragState, containerDataList, runnableAfterUpdate, 1);
        if (containers.isEmpty()) {
            inflateItemsRunnable.run();
            return;
        }
        placeRestPages(containers, inflateItemsRunnable);
    }

    /**
     * Asks the workspace model for one COMMON_PAGE at index getSafePageCount. TaggedHolder carries
     * the remaining items and task, to continue once the page exists. Without a model the task
     * runs directly, so the caller's callback still runs.
     */
    public final void placeRestPages(ArrayList switchTasks, DispatchTask task) {
        BaseActivity activity = host;
        BaseLauncherActivity launcherActivity = (BaseLauncherActivity) activity;
        PlayerScope dragState = launcherActivity.launcherHost.touchController.touchState;
        LauncherItemEntity meta = ItemFactory.createMetaItem(
                mDummyContainerId == null ? getDummyPageId() : mDummyContainerId.longValue(),
                getPageGroupId(), getPageType(), "COMMON_PAGE", getSafePageCount(), 1, 1);
        ItemFactory.fillGridSize(meta);
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(activity, "BaseSpace.placeRestByInflateMorePages", true);
        if (model == null) {
            task.run();
            return;
        }
        TaggedHolder callback = new TaggedHolder(this, switchTasks, task, dragState, 11, false);
        // Container type 1001 goes through addSubPage (with the dock's page limit); every other
        // type goes through addHomePage.
        if (meta.containerType == 1001) {
            model.addSubPage(meta, callback);
        } else {
            model.addHomePage(meta, callback);
        }
    }

    /** Fades the placed items in on their page, then runs done once, after the last one. */
    public final void animateItems(List items, Runnable done) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            View view = ((Deletable) items.get(i)).getView();
            view.setAlpha(0f);
            // Each view starts fully transparent and fades in over 320 ms; only the last view's
            // animator gets done, so an empty list never runs it.
            android.view.ViewPropertyAnimator animator = view.animate().alpha(1f).setDuration(320);
            if (i == count - 1) {
                animator.withEndAction(done);
            }
        }
    }

    /**
     * Collects items whose recorded screen id differs from their current meta.screenId. For each
     * one, the model removes it from the recorded screen, adds it under the current one and
     * refreshes both. For example, recorded 3 and current 7 give removeChild(3), putItem(7), then
     * a refresh of 3 and 7.
     */
    public final void rebindMovedItems(IdentityHashMap itemToScreenIds) {
        ArrayList entities = new ArrayList();
        ArrayList screenIds = new ArrayList();
        Set set = itemToScreenIds.entrySet();
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            Deletable item = (Deletable) entry.getKey();
            LauncherItemEntity meta = item.getMetaData();
            if (meta == null) {
                continue;
            }

            Long screenId = (Long) entry.getValue();
            // Null, zero or negative ids on either side and unchanged ids are skipped; the Long is
            // unboxed, so values are compared, not references.
            if (screenId == null || screenId <= 0 || meta.screenId <= 0 || screenId == meta.screenId) {
                continue;
            }
            entities.add(meta);
            screenIds.add(screenId);
        }
        if (entities.isEmpty()) {
            return;
        }
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(host, "BaseSpace.rebindMovedItems", true);
        if (model == null) {
            return;
        }
        int count = entities.size();
        for (int i = 0; i < count; i++) {
            LauncherItemEntity movedMeta = (LauncherItemEntity) entities.get(i);
            long newScreenId = (Long) screenIds.get(i);
            model.removeChild(newScreenId, movedMeta);
            model.putItem(movedMeta.screenId, movedMeta);
            model.refreshContainer(newScreenId);
            model.refreshContainer(movedMeta.screenId);
        }
    }
}
