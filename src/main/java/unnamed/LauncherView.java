package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The classic home screen's page space (ClassicHomeView.pageView): the workspace pages (type 1000,
 * children of the workspace container, item type 200) side by side, with the dummy add page in
 * edit mode. Page management turns the pages into cards in two columns that scroll vertically:
 * a tap picks a page and closes, a long press drags a page to a new place, the badge removes one.
 * ClassicHomeView routes the management gestures here (handleManagementTouch) and records the
 * press over locked private pages and remove badges itself, in this view's press fields.
 */
public final class LauncherView extends BaseSpace {

    /** Columns of the page-management overview. */
    public static final int MANAGEMENT_COLUMNS = 2;

    /** Told the scroll position as a fraction of the whole page range (0 first page, 1 last). */
    public FloatListener pageScrollListener;
    /** Told how far a drag pulls past the first or last page (1), then 2 and 0 when it ends. */
    public ScrollStateCallback overScrollListener;
    public int overScrollState;
    public float overScrollDistance;
    /** The page host (ClassicHomeView's DispatchingHandler 26) that page management reports to. */
    public PageManagementListener pageManagementListener;

    /** Height of the page area (ClassicHomeView sets it); the view's rest below is the indicator band. */
    public int pageHeight;
    public int measuringHeight;
    /** Edit mode as told through onResult: pages show their remove badges. */
    public boolean editMode;

    // Page management.
    public boolean pageManagementMode;
    public int managementSelectedIndex;
    /** The page views in management order (the dummy page left out). */
    public final ArrayList managedPages = new ArrayList();
    public float cardScale = 1.0F;
    /** Ids of pages picked in page management; ClassicHomeView clears them with clearSelection. */
    public final HashSet selectedPages = new HashSet();
    public View managementPressed;
    public boolean managementScrolling;
    public Runnable longPressAction;

    // Reorder of page management: committed by WorkspaceTask 0 when management closes.
    public boolean pageDragging;
    public boolean reorderPending;
    /** The page dragged last in this management visit; set while a reorder waits to be committed. */
    public View reorderSession;
    public int reorderFromIndex = -1;
    public int reorderToIndex = -1;
    /** Each managed page's position before the first drag. */
    public final IdentityHashMap reorderCache = new IdentityHashMap();
    /** The card rectangles by slot, taken when a drag starts; the drop slot is the one under the finger. */
    public final ArrayList reorderPositions = new ArrayList();
    public float dragOffsetX;
    public float dragOffsetY;

    // Layout animation of a removed page (WorkspaceTask 1 ends it): the page fades where it is, the
    // others slide into their new slots, then the view shows pendingPage.
    public static final long LAYOUT_ANIMATION_MS = 250L;
    public boolean layoutAnimating;
    public float layoutAnimationProgress = 1.0F;
    public ValueAnimator layoutAnimator;
    /** Sliding pages: {left and top on screen before, start and end translation x and y}. */
    public final IdentityHashMap animatingChildren = new IdentityHashMap();
    /** Pages added with an animation; none is (createPage adds them at once). */
    public final IdentityHashMap pendingAdditions = new IdentityHashMap();
    public final IdentityHashMap pendingRemovals = new IdentityHashMap();
    public int pendingPage;
    /** Views with a pending animation token; TaskRunner2 13 drops a finished one. */
    public final IdentityHashMap pendingViews = new IdentityHashMap();

    // The press ClassicHomeView records outside page management (onDockTouch).
    public View pressedView;
    public boolean pressedAddButton;
    public boolean pressValid;
    public float pressX;
    public float pressY;
    public int pressScrollX;
    public int pressScrollY;
    public final RectF tmpRect = new RectF();
    public final RectF badgeRect = new RectF();

    // Private pages.
    /** Ids of private pages unlocked in this session (DeferredItemUpdate 1 adds them). */
    public final HashSet shownIds = new HashSet();
    public long currentPageId = -1L;
    /** The lock-overlay fade of one page (TargetAnimatorListener 7 ends it). */
    public ValueAnimator activeAnimator;
    /** 0 none, 2 a lock overlay fading out after an unlock. */
    public int dragState;
    public long pendingId = -1L;
    public float fraction;
    /** Lock overlays still drawn while they fade: page id to the overlay's starting opacity. */
    public final HashMap pendingMap = new HashMap();

    public Paint overlayPaint;
    public Paint lockPaint;
    public Paint badgePaint;
    public Paint markPaint;
    public Paint framePaint;

    public LauncherView(ComponentContext activity) {
        super(activity);
    }

    // region Space

    @Override
    public Rect getPagePadding() {
        BaseActivity activity = host;
        if (activity == null) {
            return new Rect();
        }
        return new Rect(activity.insets.left, 0, activity.insets.right, 0);
    }

    /** The workspace always takes another page. */
    @Override
    public boolean isPageEnabled() {
        return true;
    }

    /** The dummy page uses the page view type ClassicHomeView creates pages with (1). */
    @Override
    public int getDummyPageType() {
        return 1;
    }

    /** The workspace container (item type 200) the pages belong to; 0 without a model. */
    @Override
    public long getDummyPageId() {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel(host, "WorkSpace.dummyContainerId", true);
        if (model == null) {
            return 0L;
        }
        for (Object container : model.deskIndex.itemsOfType(200)) {
            if (container instanceof LauncherItemEntity) {
                return ((LauncherItemEntity) container).id;
            }
        }
        for (Object page : model.deskIndex.itemsOfType(1000)) {
            if (page instanceof LauncherItemEntity) {
                return ((LauncherItemEntity) page).containerId;
            }
        }
        return 0L;
    }

    @Override
    public int getPageType() {
        return 1000;
    }

    /** Workspace pages have no bubble mode; ClassicHomeView creates them with bubble mode -1. */
    @Override
    public boolean isBubbleEnabled() {
        return false;
    }

    @Override
    public int getTemplateId() {
        return 5000003;
    }

    /** Columns of the workspace pages, read from the first page; 1 before there is one. */
    @Override
    public int getColumnCount() {
        for (View page : getPages()) {
            if (isPageCell(page)) {
                return Math.max(1, ((DockGridLayout) page).getGridCol());
            }
        }
        return 1;
    }

    @Override
    public int getPageGroupId() {
        return 200;
    }

    /** Edit mode on or off: the dummy page comes or goes (BaseSpace), the remove badges follow. */
    @Override
    public void onResult(boolean setting) {
        editMode = setting;
        if (!setting) {
            cancelPress();
        }
        super.onResult(setting);
        invalidate();
    }

    @Override
    public boolean isPagingEnabled() {
        return !pageManagementMode && super.isPagingEnabled();
    }

    /** Page management takes its gestures through handleManagementTouch, not the pager's own. */
    @Override
    public boolean isScrollEnabled() {
        return !pageManagementMode;
    }

    @Override
    public Rect getPerimeter() {
        int height = measuringHeight > 0 ? measuringHeight : getHeight();
        int band = pageHeight > 0 ? Math.max(0, height - pageHeight) : 0;
        return new Rect(0, 0, 0, band);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuringHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pageManagementMode) {
            layoutManagedPages();
            updateScrollBounds();
        }
        if (layoutAnimating && layoutAnimator == null) {
            startLayoutAnimation();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageManagementMode) {
            return;
        }
        int max = getMaxScrollOffset();
        int offset = getScrollOffset();
        FloatListener listener = pageScrollListener;
        if (listener != null) {
            listener.onValueChanged(max > 0 ? Math.max(0.0F, Math.min(1.0F, (float) offset / max)) : 0.0F);
        }
    }

    /**
     * Tells the over-scroll listener how far the finger pulls past the first page (state 1, negative)
     * or the last page (state 2, positive) while dragging, then 0 when the gesture ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ScrollStateCallback overScroll = overScrollListener;
        if (overScroll != null && isScrollEnabled()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE && dragging) {
                float delta = isHorizontal() ? lastMotionX - event.getX() : lastMotionY - event.getY();
                int offset = getScrollOffset();
                if (offset <= 0 && overScrollDistance + delta < 0) {
                    overScrollDistance = Math.min(0.0F, overScrollDistance + delta);
                } else if (offset >= getMaxScrollOffset() && overScrollDistance + delta > 0) {
                    overScrollDistance = Math.max(0.0F, overScrollDistance + delta);
                } else {
                    overScrollDistance = 0.0F;
                }
                if (overScrollDistance != 0.0F) {
                    overScrollState = overScrollDistance < 0 ? 1 : 2;
                    overScroll.onScrollStateChanged(overScrollState, Math.round(overScrollDistance));
                } else if (overScrollState != 0) {
                    overScrollState = 0;
                    overScroll.onScrollStateChanged(0, 0);
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && overScrollState != 0) {
                overScrollState = 0;
                overScrollDistance = 0.0F;
                overScroll.onScrollStateChanged(0, 0);
            } else if (action == MotionEvent.ACTION_DOWN) {
                overScrollDistance = 0.0F;
            }
        }
        return super.onTouchEvent(event);
    }

    /** A page left: scroll range and page are set again after the relayout (WorkspaceTask 3). */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child.getLayoutParams() instanceof PositionedLayoutParams && !pageManagementMode) {
            post(new WorkspaceTask(this, 3));
        }
    }

    /** The first page shown (and one kept through a relayout) gets its id too. */
    @Override
    public void onAfterLayout() {
        if (!pageManagementMode) {
            onPageEvent();
        }
    }

    @Override
    public void onPageEvent() {
        LauncherItemEntity meta = getPageMeta(getCurrentPageSafely());
        currentPageId = meta == null ? -1L : meta.id;
    }

    public void setOnPageScrollListener(FloatListener listener) {
        pageScrollListener = listener;
    }

    /** The indicator hears of scroll state, page and progress through the page tracker. */
    public void setOnIndicatorChangedListener(ProgressListener listener) {
        pageTracker.listener = listener;
    }

    public void setOverScrollListener(ScrollStateCallback listener) {
        overScrollListener = listener;
    }

    public void setOnPageManagementListener(PageManagementListener listener) {
        pageManagementListener = listener;
    }

    // endregion

    // region Pages

    public static LauncherItemEntity getPageMeta(View view) {
        return view instanceof AlignGridContainer ? ((AlignGridContainer) view).getPageMeta() : null;
    }

    /** The rectangle the view is drawn in, in its parent's content coordinates (scale and translation applied). */
    public static void getBounds(View view, RectF out) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        float pivotX = view.getLeft() + view.getPivotX();
        float pivotY = view.getTop() + view.getPivotY();
        float left = pivotX - view.getPivotX() * scaleX + view.getTranslationX();
        float top = pivotY - view.getPivotY() * scaleY + view.getTranslationY();
        out.set(left, top, left + view.getWidth() * scaleX, top + view.getHeight() * scaleY);
    }

    /** A workspace page, not the dummy add page. */
    public final boolean isPageCell(View child) {
        return child instanceof DockGridLayout && child.getLayoutParams() instanceof PositionedLayoutParams
                && child != pageViewPool.get();
    }

    /** A private page not unlocked in this session: drawn under a lock and pressable to unlock. */
    public final boolean isSelectable(LauncherItemEntity meta) {
        return meta != null && meta.itemType == 1000 && meta.hidden && !shownIds.contains(meta.id);
    }

    /** The last page stays. */
    public final boolean canRemove(LauncherItemEntity meta) {
        return meta != null && meta.itemType == 1000 && getValidPageCount() > 1;
    }

    /** Index of a page of management order in the workspace, clamped to the pages. */
    public final int resolvePageIndex(int slot) {
        int count = getValidPageCount();
        return count <= 0 ? 0 : Math.max(0, Math.min(slot, count - 1));
    }

    /** The pages' slots from their data again (after a reorder), dummy page last. */
    public final void rebuildPages() {
        ThreadUtils.assertMainThread();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            LauncherItemEntity meta = getPageMeta(child);
            if (!isPageCell(child) || meta == null) {
                continue;
            }
            child.setScaleX(1.0F);
            child.setScaleY(1.0F);
            child.setTranslationX(0.0F);
            child.setTranslationY(0.0F);
            PositionedLayoutParams params = (PositionedLayoutParams) child.getLayoutParams();
            if (params.position != meta.pageIndex) {
                params.position = meta.pageIndex;
                child.setLayoutParams(params);
            }
        }
        refreshDummyLayout();
        onPagesChanged();
    }

    /** Free-scroll range: the card column in page management, the page row otherwise. */
    public final void updateScrollBounds() {
        if (pageManagementMode) {
            int content = Math.round(getManagementContentHeight());
            scrollBounds.set(0, 0, 0, Math.max(0, content - getHeight()));
            scrollBoundsSet = true;
            return;
        }
        int max = Math.max(0, getPageCount() - 1);
        scrollBounds.set(0, 0, isHorizontal() ? getWidth() * max : 0, isHorizontal() ? 0 : getHeight() * max);
        scrollBoundsSet = false;
    }

    /** Shows the tracker's page and tells the indicator of it. */
    public final void syncPageIndicator() {
        MatchCountUtil tracker = pageTracker;
        tracker.update();
        int index = tracker.currentIndex;
        if (!pageManagementMode && getPageSize() > 0) {
            jumpToPage(index);
        }
        tracker.notifyScroll(this, SCROLL_STATE_IDLE);
        ProgressListener listener = (ProgressListener) tracker.listener;
        if (listener != null) {
            listener.onIndexChanged(index);
        }
    }

    /** Leaves a page that was just locked: to the nearest page that is not, else the first. */
    public final void resetCurrentPage() {
        ArrayList<View> pages = getPages();
        int current = getCurrentPageIndex();
        int target = 0;
        for (int distance = 1; distance < pages.size(); distance++) {
            int before = current - distance;
            int after = current + distance;
            if (before >= 0 && isPageCell(pages.get(before)) && !isSelectable(getPageMeta(pages.get(before)))) {
                target = before;
                break;
            }
            if (after < pages.size() && isPageCell(pages.get(after)) && !isSelectable(getPageMeta(pages.get(after)))) {
                target = after;
                break;
            }
        }
        pageTracker.currentIndex = target;
        syncPageIndicator();
    }

    /** Binds the page's data again; animate fades the lock away when the page is unlocked now. */
    public final void applyItem(LauncherItemEntity item, boolean animate) {
        DockGridLayout page = pageViews.get(item.id);
        if (page == null) {
            return;
        }
        bindPageMeta(page, item);
        if (animate && item.hidden && !isSelectable(item)) {
            refreshItem(item, 1);
        }
        invalidate();
    }

    /** kind 1: the page was unlocked, its lock overlay fades out; other kinds rebind the page. */
    public final void refreshItem(LauncherItemEntity item, int kind) {
        if (kind != 1) {
            applyItem(item, false);
            return;
        }
        ValueAnimator running = activeAnimator;
        if (running != null) {
            // A cancelled fade keeps its entry (TargetAnimatorListener 7), so it is dropped here.
            long previous = pendingId;
            running.cancel();
            pendingMap.remove(previous);
        }
        pendingId = item.id;
        pendingMap.put(item.id, 1.0F);
        dragState = 2;
        fraction = 0.0F;
        ValueAnimator fade = ValueAnimator.ofFloat(0.0F, 1.0F);
        fade.setDuration(300L);
        fade.addUpdateListener(animation -> {
            fraction = (Float) animation.getAnimatedValue();
            invalidate();
        });
        fade.addListener(new TargetAnimatorListener(7, this));
        activeAnimator = fade;
        fade.start();
    }

    /**
     * Outside page management the page fades where it is and leaves when the layout animation
     * ends; the others slide into the freed slot. Otherwise (or before the view is laid out) it
     * goes at once, as BaseSpace removes it.
     */
    @Override
    public DockGridLayout removePage(LauncherItemEntity meta) {
        DockGridLayout page = pageViews.get(meta.id);
        if (page == null || pageManagementMode || page.getParent() != this || getWidth() <= 0 || !isAttachedToWindow()) {
            return super.removePage(meta);
        }
        ThreadUtils.assertMainThread();
        if (page.getContainerData() != meta) {
            ErrorReporter.warn("removePage page info are not equal." + page.getContainerData().id + " vs " + meta.id);
        }
        ValueAnimator running = layoutAnimator;
        if (running != null) {
            running.end();
        }
        ArrayList<View> pages = getPages();
        int removedSlot = pages.indexOf(page);
        int current = getCurrentPageIndex();
        for (View other : pages) {
            if (other != page) {
                getBounds(other, tmpRect);
                animatingChildren.put(other, new float[] {tmpRect.left - getScrollX(), tmpRect.top - getScrollY(), 0.0F, 0.0F, 0.0F, 0.0F});
            }
        }
        // No longer a page: placed absolutely where it is until it leaves.
        page.setLayoutParams(new AbsoluteLayout.LayoutParams(page.getWidth(), page.getHeight(), page.getLeft(), page.getTop()));
        pendingRemovals.put(page, Boolean.TRUE);
        pageViews.remove(meta.id);
        refreshDummyLayout();
        // The page in view stays in view: one slot back when a page before it left.
        int target = removedSlot >= 0 && removedSlot < current ? current - 1 : current;
        pendingPage = Math.max(0, Math.min(target, getValidPageCount() - 1));
        layoutAnimating = true;
        layoutAnimationProgress = 0.0F;
        page.animate().alpha(0.0F).setDuration(LAYOUT_ANIMATION_MS).start();
        requestLayout();
        invalidate();
        return page;
    }

    /** Runs after the relayout: each sliding page goes from where it was on screen to its new place. */
    public final void startLayoutAnimation() {
        if (getPageSize() > 0) {
            jumpToPage(pendingPage);
        }
        for (Object entry : animatingChildren.entrySet()) {
            View child = (View) ((java.util.Map.Entry) entry).getKey();
            float[] state = (float[]) ((java.util.Map.Entry) entry).getValue();
            getBounds(child, tmpRect);
            state[4] = child.getTranslationX();
            state[5] = child.getTranslationY();
            state[2] = state[4] + state[0] + getScrollX() - tmpRect.left;
            state[3] = state[5] + state[1] + getScrollY() - tmpRect.top;
            child.setTranslationX(state[2]);
            child.setTranslationY(state[3]);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(LAYOUT_ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            float progress = (Float) animation.getAnimatedValue();
            layoutAnimationProgress = progress;
            for (Object entry : animatingChildren.entrySet()) {
                View child = (View) ((java.util.Map.Entry) entry).getKey();
                float[] state = (float[]) ((java.util.Map.Entry) entry).getValue();
                child.setTranslationX(state[2] + (state[4] - state[2]) * progress);
                child.setTranslationY(state[3] + (state[5] - state[3]) * progress);
            }
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (Object entry : animatingChildren.entrySet()) {
                    View child = (View) ((java.util.Map.Entry) entry).getKey();
                    float[] state = (float[]) ((java.util.Map.Entry) entry).getValue();
                    child.setTranslationX(state[4]);
                    child.setTranslationY(state[5]);
                }
                layoutAnimator = null;
                new WorkspaceTask(LauncherView.this, 1).run();
            }
        });
        layoutAnimator = animator;
        animator.start();
    }

    // WorkspaceTask 1 ends the layout animation with these.
    public final boolean isPendingRemoval(View child) {
        return pendingRemovals.containsKey(child);
    }

    public final boolean isPendingAddition(View child) {
        return pendingAdditions.containsKey(child);
    }

    /** The child leaves once the current pass over the children is done. */
    public final void finishRemoval(View child) {
        pendingRemovals.remove(child);
        post(() -> {
            if (child.getParent() == this) {
                removeView(child);
            }
        });
    }

    public final void finishAddition(View child) {
        pendingAdditions.remove(child);
        child.setAlpha(1.0F);
        child.setScaleX(1.0F);
        child.setScaleY(1.0F);
    }

    // endregion

    // region Press outside page management

    public final void cancelPress() {
        boolean pressed = pressedView != null;
        pressedView = null;
        pressedAddButton = false;
        pressValid = false;
        if (pressed) {
            invalidate();
        }
    }

    public final boolean movedBeyondSlop(MotionEvent event) {
        return Math.hypot(event.getX() - pressX, event.getY() - pressY) > touchSlop;
    }

    /** The page whose remove badge (shown in edit mode) is under (x, y), in unscrolled view coordinates. */
    public final View findAddButton(float x, float y) {
        if (!editMode || pageManagementMode) {
            return null;
        }
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.VISIBLE && isPageCell(child) && isOnRemoveBadge(child, contentX, contentY)) {
                return child;
            }
        }
        return null;
    }

    /** Drops the press of the current gesture, in and out of page management. */
    public final void clearSelection() {
        cancelLongPressAction();
        managementPressed = null;
        cancelPress();
    }

    /** Action 2 (the remove badge) asks to remove the page; no caller passes another action. */
    public final void showPageAction(LauncherItemEntity meta, int action) {
        if (action != 2 || !canRemove(meta)) {
            return;
        }
        ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.style.Theme_MaterialComponents_DayNight_Dialog);
        builder.setTitle(R.string.page_management_delete_page_title);
        builder.setMessage(R.string.page_management_delete_page_message);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            WorkspaceManager model = LauncherUtils2.getWorkspaceModel(host, "WorkSpace.removePage", true);
            if (model != null && canRemove(meta)) {
                model.deleteItemTree(meta, null);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public final boolean isOnRemoveBadge(View page, float contentX, float contentY) {
        if (!canRemove(getPageMeta(page))) {
            return false;
        }
        getRemoveBadge(page, badgeRect);
        return badgeRect.contains(contentX, contentY);
    }

    public final void getRemoveBadge(View page, RectF out) {
        getBounds(page, out);
        float radius = AppUtils5.dpToPx(12.0F);
        float inset = AppUtils5.dpToPx(4.0F);
        float centerX = out.right - radius - inset;
        float centerY = out.top + radius + inset;
        out.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    // endregion

    // region Page management

    public final void enterPageManagement(int page) {
        ThreadUtils.assertMainThread();
        if (pageManagementMode) {
            return;
        }
        scroller.forceFinished(true);
        dragging = false;
        cancelPress();
        pageManagementMode = true;
        reorderPending = false;
        reorderSession = null;
        reorderFromIndex = -1;
        reorderToIndex = -1;
        reorderCache.clear();
        reorderPositions.clear();
        refreshManagedPages();
        managementSelectedIndex = clampSlot(page);
        layoutManagedPages();
        updateScrollBounds();
        scrollToCard(managementSelectedIndex);
        invalidate();
    }

    /**
     * Closes page management on the selected page. A reorder made in this visit is committed
     * (WorkspaceTask 0); onClosed runs last. keepEditMode false drops the edit-mode badges at once.
     */
    public final void exitPageManagement(int selected, boolean keepEditMode, Runnable onClosed) {
        ThreadUtils.assertMainThread();
        if (pageManagementMode) {
            cancelLongPressAction();
            managementPressed = null;
            if (pageDragging) {
                dropDraggedPage();
            }
            if (!keepEditMode) {
                editMode = false;
            }
            if (reorderPending && reorderSession != null) {
                new WorkspaceTask(this, 0).run();
            } else {
                int target = resolvePageIndex(selected < 0 ? managementSelectedIndex : selected);
                endPageManagement();
                pageManagementMode = false;
                reorderSession = null;
                reorderFromIndex = -1;
                reorderToIndex = -1;
                managedPages.clear();
                reorderCache.clear();
                reorderPositions.clear();
                updateScrollBounds();
                scrollTo(0, 0);
                pageTracker.currentIndex = target;
                syncPageIndicator();
                invalidate();
            }
        }
        if (onClosed != null) {
            onClosed.run();
        }
    }

    /** Gives every page its full size and place back. */
    public final void endPageManagement() {
        cancelLongPressAction();
        pageDragging = false;
        scroller.forceFinished(true);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getLayoutParams() instanceof PositionedLayoutParams) {
                child.setScaleX(1.0F);
                child.setScaleY(1.0F);
                child.setTranslationX(0.0F);
                child.setTranslationY(0.0F);
            }
        }
        cardScale = 1.0F;
        requestLayout();
    }

    public int getPageManagementSelectedIndex() {
        return pageManagementMode ? managementSelectedIndex : getCurrentPageIndex();
    }

    /** Selects a card (after a page was removed too: the cards are read again); -1 keeps the selection. */
    public final void selectManagedPage(int index) {
        if (!pageManagementMode) {
            return;
        }
        refreshManagedPages();
        managementSelectedIndex = clampSlot(index < 0 ? managementSelectedIndex : index);
        layoutManagedPages();
        updateScrollBounds();
        scrollToCard(managementSelectedIndex);
        invalidate();
    }

    /** A gesture of page management, in unscrolled view coordinates. */
    public final boolean handleManagementTouch(MotionEvent event) {
        if (!pageManagementMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                scroller.forceFinished(true);
                downX = lastMotionX = x;
                downY = lastMotionY = y;
                managementScrolling = false;
                View card = findCardAt(contentX, contentY);
                managementPressed = card;
                if (card != null && !isOnRemoveBadge(card, contentX, contentY)) {
                    Runnable drag = () -> startPageDrag(card, contentX, contentY);
                    longPressAction = drag;
                    postDelayed(drag, ViewConfiguration.getLongPressTimeout());
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pageDragging) {
                    moveDraggedPage(contentX, contentY);
                    return true;
                }
                if (!managementScrolling && Math.abs(y - downY) > touchSlop) {
                    managementScrolling = true;
                    cancelLongPressAction();
                    managementPressed = null;
                    invalidate();
                }
                if (managementScrolling) {
                    int next = getScrollY() + Math.round(lastMotionY - y);
                    scrollTo(0, Math.max(scrollBounds.top, Math.min(next, scrollBounds.bottom)));
                }
                lastMotionX = x;
                lastMotionY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                cancelLongPressAction();
                if (pageDragging) {
                    dropDraggedPage();
                } else if (managementScrolling) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, scrollBounds.top, scrollBounds.bottom);
                    postInvalidateOnAnimation();
                } else if (Math.hypot(x - downX, y - downY) <= touchSlop) {
                    onManagementTap(contentX, contentY);
                }
                managementPressed = null;
                managementScrolling = false;
                recycleVelocityTracker();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                cancelLongPressAction();
                if (pageDragging) {
                    dropDraggedPage();
                }
                managementPressed = null;
                managementScrolling = false;
                recycleVelocityTracker();
                invalidate();
                return true;
            }
            default:
                return true;
        }
    }

    /** A card picks its page and closes; its badge removes it; empty space closes on the selection. */
    public final void onManagementTap(float contentX, float contentY) {
        View card = findCardAt(contentX, contentY);
        if (card == null) {
            closeManagement(-1);
            return;
        }
        LauncherItemEntity meta = getPageMeta(card);
        if (isOnRemoveBadge(card, contentX, contentY)) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            showPageAction(meta, 2);
            return;
        }
        int slot = managedPages.indexOf(card);
        managementSelectedIndex = clampSlot(slot);
        closeManagement(slot);
    }

    /** Closing goes through the page host, which restores its dock, indicator and edit mode too. */
    public final void closeManagement(int slot) {
        PageManagementListener listener = pageManagementListener;
        if (listener instanceof DispatchingHandler && ((DispatchingHandler) listener).target instanceof ClassicHomeView) {
            ((ClassicHomeView) ((DispatchingHandler) listener).target).closePageManagement(slot, true);
            return;
        }
        exitPageManagement(slot < 0 ? managementSelectedIndex : slot, true, null);
    }

    public final void startPageDrag(View card, float contentX, float contentY) {
        longPressAction = null;
        if (!pageManagementMode || !managedPages.contains(card)) {
            return;
        }
        if (reorderCache.isEmpty()) {
            for (Object page : managedPages) {
                reorderCache.put(page, ((PositionedLayoutParams) ((View) page).getLayoutParams()).position);
            }
        }
        int slot = managedPages.indexOf(card);
        if (reorderFromIndex < 0) {
            reorderFromIndex = slot;
        }
        reorderToIndex = slot;
        reorderSession = card;
        pageDragging = true;
        reorderPositions.clear();
        for (int index = 0; index < managedPages.size(); index++) {
            RectF rect = new RectF();
            getCardRect(index, rect);
            reorderPositions.add(rect);
        }
        getBounds(card, tmpRect);
        dragOffsetX = contentX - tmpRect.left;
        dragOffsetY = contentY - tmpRect.top;
        managementPressed = null;
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        invalidate();
    }

    public final void moveDraggedPage(float contentX, float contentY) {
        View card = reorderSession;
        if (card == null) {
            return;
        }
        card.setTranslationX(contentX - dragOffsetX - card.getLeft());
        card.setTranslationY(contentY - dragOffsetY - card.getTop());
        int target = -1;
        for (int index = 0; index < reorderPositions.size(); index++) {
            if (((RectF) reorderPositions.get(index)).contains(contentX, contentY)) {
                target = index;
                break;
            }
        }
        if (target >= 0 && target != managedPages.indexOf(card)) {
            managedPages.remove(card);
            managedPages.add(target, card);
            reorderToIndex = target;
            layoutManagedPages();
        }
        invalidate();
    }

    /** The dragged page takes its slot: the pages' slot positions follow the new order. */
    public final void dropDraggedPage() {
        pageDragging = false;
        ArrayList positions = new ArrayList();
        for (Object page : managedPages) {
            positions.add(((PositionedLayoutParams) ((View) page).getLayoutParams()).position);
        }
        Collections.sort(positions);
        boolean moved = false;
        for (int index = 0; index < managedPages.size(); index++) {
            View page = (View) managedPages.get(index);
            PositionedLayoutParams params = (PositionedLayoutParams) page.getLayoutParams();
            int position = (Integer) positions.get(index);
            Object before = reorderCache.get(page);
            if (before != null && (Integer) before != position) {
                moved = true;
            }
            if (params.position != position) {
                params.position = position;
                page.setLayoutParams(params);
            }
        }
        reorderPending = moved;
        managementSelectedIndex = clampSlot(reorderToIndex);
        requestLayout();
        layoutManagedPages();
        invalidate();
    }

    public final void cancelLongPressAction() {
        Runnable action = longPressAction;
        if (action != null) {
            removeCallbacks(action);
            longPressAction = null;
        }
    }

    public final void refreshManagedPages() {
        managedPages.clear();
        List<View> pages = getPages();
        for (View page : pages) {
            if (isPageCell(page)) {
                managedPages.add(page);
            }
        }
        if (reorderSession != null && !managedPages.contains(reorderSession)) {
            reorderSession = null;
            pageDragging = false;
        }
    }

    public final int clampSlot(int slot) {
        return managedPages.isEmpty() ? 0 : Math.max(0, Math.min(slot, managedPages.size() - 1));
    }

    /** Scales every managed page to its card (top-left pivot), the dragged one excepted. */
    public final void layoutManagedPages() {
        RectF rect = new RectF();
        for (int index = 0; index < managedPages.size(); index++) {
            View page = (View) managedPages.get(index);
            getCardRect(index, rect);
            page.setPivotX(0.0F);
            page.setPivotY(0.0F);
            page.setScaleX(cardScale);
            page.setScaleY(cardScale);
            if (pageDragging && page == reorderSession) {
                continue;
            }
            page.setTranslationX(rect.left - page.getLeft());
            page.setTranslationY(rect.top - page.getTop());
        }
    }

    /** Card of a slot in content coordinates; sets cardScale. Cards keep the page's proportions. */
    public final void getCardRect(int slot, RectF out) {
        Rect perimeter = getPerimeter();
        int width = getWidth();
        float pageWidth = Math.max(1, width - perimeter.left - perimeter.right);
        float pageHeight = Math.max(1, getHeight() - perimeter.top - perimeter.bottom);
        float gap = AppUtils5.dpToPx(16.0F);
        float scale = Math.min(0.5F, (width - gap * (MANAGEMENT_COLUMNS + 1)) / (MANAGEMENT_COLUMNS * pageWidth));
        cardScale = Math.max(0.05F, scale);
        float cardWidth = pageWidth * cardScale;
        float cardHeight = pageHeight * cardScale;
        float rowWidth = MANAGEMENT_COLUMNS * cardWidth + (MANAGEMENT_COLUMNS - 1) * gap;
        float left = (width - rowWidth) / 2.0F + (slot % MANAGEMENT_COLUMNS) * (cardWidth + gap);
        float top = gap + (slot / MANAGEMENT_COLUMNS) * (cardHeight + gap);
        out.set(left, top, left + cardWidth, top + cardHeight);
    }

    public final float getManagementContentHeight() {
        if (managedPages.isEmpty()) {
            return 0.0F;
        }
        RectF last = new RectF();
        getCardRect(managedPages.size() - 1, last);
        return last.bottom + AppUtils5.dpToPx(16.0F);
    }

    public final View findCardAt(float contentX, float contentY) {
        for (int index = managedPages.size() - 1; index >= 0; index--) {
            View page = (View) managedPages.get(index);
            getBounds(page, tmpRect);
            if (tmpRect.contains(contentX, contentY)) {
                return page;
            }
        }
        return null;
    }

    public final void scrollToCard(int slot) {
        if (managedPages.isEmpty()) {
            scrollTo(0, 0);
            return;
        }
        RectF rect = new RectF();
        getCardRect(slot, rect);
        int target = Math.round(rect.centerY() - getHeight() / 2.0F);
        scrollTo(0, Math.max(scrollBounds.top, Math.min(target, scrollBounds.bottom)));
    }

    // endregion

    // region Drawing

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ensurePaints();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.VISIBLE || !isPageCell(child)) {
                continue;
            }
            LauncherItemEntity meta = getPageMeta(child);
            getBounds(child, tmpRect);
            float opacity = 0.0F;
            if (isSelectable(meta)) {
                opacity = 1.0F;
            } else if (meta != null && pendingMap.containsKey(meta.id)) {
                opacity = (Float) pendingMap.get(meta.id) * (meta.id == pendingId ? 1.0F - fraction : 1.0F);
            }
            if (opacity > 0.0F) {
                drawLock(canvas, tmpRect, opacity);
            }
            if (child == pressedView || child == managementPressed) {
                overlayPaint.setColor(0x33FFFFFF);
                canvas.drawRect(tmpRect, overlayPaint);
            }
            if (pageManagementMode && managedPages.indexOf(child) == managementSelectedIndex) {
                canvas.drawRect(tmpRect, framePaint);
            }
            if ((pageManagementMode || editMode) && canRemove(meta)) {
                getRemoveBadge(child, badgeRect);
                drawRemoveBadge(canvas, badgeRect);
            }
        }
    }

    public final void ensurePaints() {
        if (overlayPaint != null) {
            return;
        }
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockPaint.setColor(0xFFFFFFFF);
        lockPaint.setStrokeWidth(AppUtils5.dpToPx(3.0F));
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(0xFFFF3B30);
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(0xFFFFFFFF);
        markPaint.setStrokeWidth(AppUtils5.dpToPx(2.0F));
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(AppUtils5.dpToPx(2.0F));
    }

    /** A dark cover with a padlock over a locked page. */
    public final void drawLock(Canvas canvas, RectF bounds, float opacity) {
        int alpha = Math.round(255 * Math.max(0.0F, Math.min(1.0F, opacity)));
        overlayPaint.setColor(0xE0202020);
        overlayPaint.setAlpha(Math.round(0xE0 * alpha / 255.0F));
        canvas.drawRect(bounds, overlayPaint);
        float size = Math.min(bounds.width(), bounds.height()) * 0.12F;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        lockPaint.setAlpha(alpha);
        lockPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(centerX - size, centerY - size * 0.2F, centerX + size, centerY + size * 1.2F, lockPaint);
        lockPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(centerX - size * 0.65F, centerY - size * 1.3F, centerX + size * 0.65F, centerY, 180.0F, 180.0F, false, lockPaint);
        canvas.drawLine(centerX - size * 0.65F, centerY - size * 0.65F, centerX - size * 0.65F, centerY - size * 0.2F, lockPaint);
        canvas.drawLine(centerX + size * 0.65F, centerY - size * 0.65F, centerX + size * 0.65F, centerY - size * 0.2F, lockPaint);
    }

    /** A red disc with a white cross. */
    public final void drawRemoveBadge(Canvas canvas, RectF badge) {
        canvas.drawOval(badge, badgePaint);
        float arm = badge.width() * 0.22F;
        float centerX = badge.centerX();
        float centerY = badge.centerY();
        canvas.drawLine(centerX - arm, centerY - arm, centerX + arm, centerY + arm, markPaint);
        canvas.drawLine(centerX - arm, centerY + arm, centerX + arm, centerY - arm, markPaint);
    }

    // endregion
}
