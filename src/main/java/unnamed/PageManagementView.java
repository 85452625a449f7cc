/*
 * Runs a launcher page container that can switch into a page-management overview, where pages
 * appear as scaled cards in a vertically scrolling grid with badges for removing, locking and
 * showing each page. enterPageManagement and exitPageManagement store a start and end transform
 * per child in managementAnimStates and drive animationProgress with animateProgressTo. Layout
 * (isChildIgnored), hit testing (getChildX, getChildY) and drawing (drawChild,
 * drawPageManagementOverlay) all read that progress, so a card's position, scale and alpha follow
 * one number. In the overview, handleTouchEvent turns taps on badges into remove, private-toggle
 * or visibility actions, and turns a 350 ms long press into a reorder drag. During the drag,
 * currentChildIndices and childAnimators move the neighbouring cards. Private pages that are still
 * locked are drawn as a card with a rounded icon instead of their own content, and the grid
 * geometry comes from getGridSpec and the measured child sizes.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

public final class PageManagementView extends PageContainer {
    /**
     * Holds 360. It is used as the millisecond duration of the slide that moves neighbouring cards
     * into their new slots during a drag.
     */
    public static final long FULL_TURN_DEGREES = Math.round(360.0f);

    /**
     * Paints for the private-page card and the lock badge. createPaints allocates them, and
     * arePaintsReady allocates them again if any is null.
     */
    public Paint folderBgPaint;
    public Paint iconPaint;
    public Paint lockFillPaint;
    public Paint lockStrokePaint;
    public Paint textPaint;
    public Paint lockIconFillPaint;
    public Paint lockIconStrokePaint;
    public Paint fadePaint;
    public AppUtils pageManager;
    public PageGridSpec gridSpec;
    public Drawable checkDrawable;
    /**
     * Paints for the remove badge: a filled circle, a white ring and a rounded dash. initScroller
     * allocates them, and the overlay re-creates them if they are null.
     */
    public Paint bgCirclePaint;
    public Paint ringPaint;
    public Paint dashPaint;
    /**
     * pageBgPaint fills the green circle behind the check mark. pageFillPaint and pageStrokePaint
     * draw the empty circle for hidden pages. initScroller sets their colours.
     */
    public Paint pageBgPaint;
    public Paint pageFillPaint;
    public Paint pageStrokePaint;

    /**
     * Cached shaders for the overview edge fade. leftFadeGradient fades the top edge and
     * rightFadeGradient fades the bottom edge. dispatchDraw rebuilds both only when the size, or
     * the fade size stored in the lastFade fields, has changed.
     */
    public LinearGradient leftFadeGradient;
    public LinearGradient rightFadeGradient;
    public int lastFadeWidth;
    public int lastFadeHeight;
    public int lastFadeSize;

    /**
     * enterPageManagement sets isPageManagementActive. Both enter and exit set
     * isPageManagementTransitioning while their animation runs, and isReversing tells an exit
     * animation apart from an enter animation.
     */
    public boolean isPageManagementActive;
    public boolean isPageManagementTransitioning;
    public boolean isReversing;
    /**
     * Scroll offset of the overview chosen on entry so the selected page's slot is centred.
     * getScrollTargetForPage falls back to it when no page view matches.
     */
    public int overviewScrollY;
    public int savedSelectedIndex;
    public int selectedPageIndex;
    /**
     * Drives enter and exit: 0 is the normal paged layout and 1 is the overview grid. Exit
     * animates it back toward 0.
     */
    public float animationProgress;

    /**
     * Touch-down position in view coordinates, used by hasMovedBeyondSlop. downScrollYAtStart lets
     * a tap on release be rejected if the overview has scrolled more than touchSlop in between.
     */
    public float downX;
    public float downY;
    public int downScrollYAtStart;
    /**
     * isLongPressPending is set on down and cleared by movement, cancel or a second pointer;
     * release treats the touch as a tap only while it is still set. hasPendingSelection is set
     * once a touch moves beyond slop, and makes getPageManagementSelectedIndex choose the card
     * nearest the viewport centre.
     */
    public boolean isLongPressPending;
    public boolean hasPendingSelection;
    public int touchSlop;

    /**
     * The delayed task posted on touch-down and the page it was posted for. cancelLongPress clears
     * both.
     */
    public DispatchTask7 longPressTask;
    public View longPressTarget;
    public View pressedView;

    /**
     * Pages whose remove badge (left), check circle (right) or lock badge (centre) were hit on
     * touch-down. Release fires that badge's action only if it hits the same badge of the same
     * page again.
     */
    public View leftTouchedView;
    public View rightTouchedView;
    public View centerTouchedView;

    /**
     * Touch-down position in content coordinates, that is, with the current scroll added.
     */
    public float downScrollX;
    public float downScrollY;

    /**
     * isDragActive holds while the finger moves a card, and isDragReleasing holds while the card
     * settles after release; isDragging is true for either. dragX and dragY are the dragged card's
     * top-left in content coordinates, and dragOffsetX and dragOffsetY keep the grabbed point
     * under the finger.
     */
    public boolean isDragActive;
    public boolean isDragReleasing;
    public View draggedView;
    public float dragOffsetX;
    public float dragOffsetY;
    public float dragX;
    public float dragY;
    /**
     * Slot the dragged card would drop into, and the slot it started from. Both are -1 when no
     * drag is running.
     */
    public int targetDropIndex = -1;
    public int dragOriginIndex = -1;

    /**
     * settleAnimator animates animationProgress. focusScaleAnimator animates focusScale, an extra
     * scale applied only to focusedView (1.2 while it is being dragged).
     */
    public ValueAnimator settleAnimator;
    public ValueAnimator focusScaleAnimator;
    public View focusedView;
    public float focusScale = 1f;

    /**
     * Outside the overview, pageFocusAnimator moves pageSwitchProgress from 0 to 1 while a
     * private-page card morphs. focusMode selects the direction, and MODE_NONE means no morph is
     * running.
     */
    public ValueAnimator pageFocusAnimator;
    public int focusMode = 0;
    public float pageSwitchProgress;

    /**
     * Reused rectangles, so the draw and hit-test paths do not allocate them on each frame.
     */
    public final RectF childDrawBounds = new RectF();
    public final RectF childScaledBounds = new RectF();
    public final RectF hiddenViewBounds = new RectF();
    public final RectF addButtonBounds = new RectF();
    public final RectF dragSourceBounds = new RectF();
    public final RectF dragTargetBounds = new RectF();
    public final RectF interpolatedBounds = new RectF();
    private static final int MODE_NONE = 0;
    private static final int MODE_SHOW_FULL = 1;

    /**
     * Ids of private pages that are currently unlocked; isPrivatePageLocked and
     * isPrivatePageUnlocked test membership here. animatingPageId is the page being morphed, or
     * -1.
     */
    public final HashSet<Long> privatePageIds = new HashSet<>();
    public long animatingPageId = -1L;

    /**
     * Callback handed to exitPageManagement, stored here until the exit animation finishes.
     */
    public Runnable onCompleteAction;

    public PageManagementListener pageManagementListener;

    /**
     * childLayoutStates keeps each view's padding as it was when first seen, so applyCardStyle can
     * restore it. managementAnimStates keeps the from and to position, scale and alpha of each
     * page for the current enter or exit animation.
     */
    public final IdentityHashMap<View, ChildLayoutState> childLayoutStates = new IdentityHashMap<>();
    public final IdentityHashMap<View, ChildTransformState> managementAnimStates = new IdentityHashMap<>();

    /**
     * Press state for the private-page card. The overlay draws the pressed colour only when both
     * flags are set, while drawChild draws it when the highlight flag is set and the touch flag is
     * not.
     */
    public View pressedFolderView;
    public boolean isFolderPressedTouch;
    public boolean isFolderPressedHighlighted;
    public float folderDownX;
    public float folderDownY;
    public int folderDownScrollX;
    public int folderDownScrollY;

    /**
     * Drag bookkeeping. dragOrderedChildren lists the reorderable pages, originalChildIndices
     * their slot at drag start, currentChildIndices their slot after the latest reorder, and
     * childAnimators their running slide animations.
     */
    public final ArrayList<View> dragOrderedChildren = new ArrayList<>();
    public final IdentityHashMap<View, Integer> originalChildIndices = new IdentityHashMap<>();
    public final IdentityHashMap<View, Integer> currentChildIndices = new IdentityHashMap<>();
    public final IdentityHashMap<View, ChildAnimState> childAnimators = new IdentityHashMap<>();

    /**
     * Passed to AppUtils.countVisibleWidgets whenever visible pages are counted.
     */
    public final MultiModeComponent pageKeyProvider;

    public PageManagementView(BaseActivity host) {
        super(host);
        pageKeyProvider = new MultiModeComponent(29, this);
    }

    /**
     * Draws text centred at centerX, shortened with an ellipsis to fit maxWidth. baselineY is used
     * as the top of the text: subtracting the negative ascent moves the real baseline down. Null
     * text or a non-positive width draws an empty string.
     */
    public static void drawTextEllipsized(Canvas canvas, String text, float centerX, float baselineY, float maxWidth, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = baselineY - metrics.ascent;
        float safeMaxWidth = Math.max(0f, maxWidth);

        if (text == null || safeMaxWidth <= 0f) {
            canvas.drawText("", centerX, y, paint);
            return;
        }
        String result = text;
        if (paint.measureText(result) <= safeMaxWidth) {
            canvas.drawText(result, centerX, y, paint);
            return;
        }

        String ellipsis = "...";
        float ellipsisWidth = paint.measureText(ellipsis);
        // If even the ellipsis does not fit, nothing visible is drawn.
        if (ellipsisWidth > safeMaxWidth) {
            canvas.drawText("", centerX, y, paint);
            return;
        }

        // Binary search for the longest prefix that still fits with the ellipsis.
        int low = 0;
        int high = result.length();
        while (low < high) {
            // The midpoint rounds up, so setting low to mid always makes progress and the loop
            // ends. For a label of 11 characters where the first 5 plus the ellipsis fit but 6 do
            // not, the search ends with low at 5 and draws the first five characters followed by
            // the ellipsis.
            int mid = (low + high + 1) / 2;
            float width = paint.measureText(result, 0, mid) + ellipsisWidth;
            if (width <= safeMaxWidth) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }

        canvas.drawText(result.substring(0, low) + ellipsis, centerX, y, paint);
    }

    /**
     * Used throughout as interpolation between a at t = 0 and b at t = 1, for example to move a
     * card from its from-position to its to-position as progress advances.
     */
    public static float lerp(float a, float b, float t) {
        return MathUtils.diffMulAdd(b, a, t, a);
    }

    /**
     * Fits a card inside sourceBounds and centres it there. The width is at least 220 dp and at
     * least 68% of the source width, and at most 280 dp and the source width. At 1 px per dp, a
     * source 400 px wide gives a width of max(220, 272) = 272. A source 600 px tall gives a height
     * of max(148, 156) = 156, capped at 166. All source values are read before outBounds is set,
     * so both arguments may be the same rectangle, as in getViewBounds.
     */
    public static void computeCenteredBounds(RectF sourceBounds, RectF outBounds) {
        float maxWidth = Math.min(sourceBounds.width(), LauncherUtils.dpToPxInt(280f));
        float width = Math.min(maxWidth, LauncherUtils.dpToPxInt(220f));
        width = Math.max(width, Math.min(maxWidth, sourceBounds.width() * 0.68f));
        float maxHeight = Math.min(sourceBounds.height(), LauncherUtils.dpToPxInt(166f));
        float height = Math.min(maxHeight, LauncherUtils.dpToPxInt(148f));
        height = Math.max(height, Math.min(maxHeight, sourceBounds.height() * 0.26f));
        float left = sourceBounds.centerX() - width / 2f;
        float top = sourceBounds.centerY() - height / 2f;
        outBounds.set(left, top, left + width, top + height);
    }

    /**
     * Replaces the view's layout rectangle with the centred card rectangle, working in place in
     * bounds.
     */
    public static void getViewBounds(View view, RectF bounds) {
        bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        computeCenteredBounds(bounds, bounds);
    }

    /**
     * Multiplies the colour's own alpha by the clamped scale and keeps the RGB. For 0x80FFFFFF
     * with a scale of 0.5, alpha 128 becomes 64, giving 0x40FFFFFF. The unsigned shift makes an
     * opaque colour read 255 rather than a negative number.
     */
    public static int withAlphaScale(int color, float alphaScale) {
        int sourceAlpha = color >>> 24;
        int alpha = Math.max(0, Math.min(255, Math.round(clamp01(alphaScale) * sourceAlpha)));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Counts managed pages, hidden ones included. The remove and reorder rules use this count,
     * while the visibility rules use getVisibleHomePageCount.
     */
    private int getPageManagementPageCount() {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        int count = 0;
        for (View view : orderedViews) {
            if (pageManager.isWidgetItem(getPageData(view))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Collects the managed children and sorts them with PageOrderComparator. The position in this
     * list is the slot index used by the grid layout, the hit tests and getPageIndexInOrder. The
     * list is rebuilt and sorted on each call.
     */
    private List<View> getPageManagementPagesInGlobalOrder() {
        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isManagedPage(child)) {
                pages.add(child);
            }
        }
        pages.sort(new PageOrderComparator(this));
        return pages;
    }

    /**
     * Number of pages counted as visible by AppUtils.countVisibleWidgets. clampPageIndex and the
     * hide and check-dimming rules depend on it.
     */
    private int getVisibleHomePageCount() {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        return pageManager.countVisibleWidgets(orderedViews, pageKeyProvider);
    }

    /**
     * Starts a reorder drag from a long press; cancels instead unless the view is a managed page
     * with ContainerLayoutParams and at least two managed pages exist.
     */
    public static void beginLongPressDrag(PageManagementView outer, View view, float touchX, float touchY) {
        if (!outer.isManagedPage(view)) {
            outer.cancelLongPress();
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ContainerLayoutParams)) {
            outer.cancelLongPress();
            return;
        }
        // A single page cannot be reordered.
        if (outer.getPageManagementPageCount() <= 1) {
            outer.cancelLongPress();
            return;
        }
        // Clears the delayed long-press task that led here, then stops the neighbour slides and
        // any scroll so that nothing else moves cards while the drag starts.
        outer.cancelLongPress();
        outer.cancelAllChildAnimations();
        outer.stopScroll();
        // Resets the base controller's drag and touch state so that base scrolling does not
        // compete with the card drag.
        outer.beginDragSession();
        outer.isLongPressPending = false;
        outer.isDragActive = true;
        outer.isDragReleasing = false;
        outer.draggedView = view;
        // The drag starts with the origin and target in the same slot, so no neighbour moves until
        // the finger crosses into another slot.
        int slotIndex = outer.getPageIndexInOrder(view);
        outer.dragOriginIndex = slotIndex;
        outer.targetDropIndex = slotIndex;
        // The card starts from its grid slot, and the offset keeps the finger on the same point of
        // the card. A card at (100, 300) touched at (150, 340) has an offset of (50, 40); moving
        // the finger to (250, 500) puts the card at (200, 460).
        outer.dragX = outer.getChildLeft(view, slotIndex);
        outer.dragY = outer.getChildTop(view, slotIndex);
        outer.dragOffsetX = touchX - outer.dragX;
        outer.dragOffsetY = touchY - outer.dragY;

        // Takes a snapshot of every reorderable page, with its original and current slot both set
        // to its order index at drag start.
        outer.dragOrderedChildren.clear();
        outer.originalChildIndices.clear();
        outer.currentChildIndices.clear();
        for (int i = 0; i < outer.getChildCount(); i++) {
            View child = outer.getChildAt(i);
            if (!outer.isManagedPage(child)) continue;
            if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;
            outer.dragOrderedChildren.add(child);
            int orig = outer.getPageIndexInOrder(child);
            outer.originalChildIndices.put(child, orig);
            outer.currentChildIndices.put(child, orig);
        }
        outer.dragOrderedChildren.sort(new ViewComparator(outer, 0));

        // Scales the lifted card up to 1.2 over 500 ms. handleTouchEvent and endDrag return it to
        // 1.0.
        outer.animateFocusScale(view, 1.2f, 500L, InterpolatorCache.getPathInterpolator(1.0f));
        outer.releasePressedView();
        outer.clearTouchTargets();
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Raises the dragged card in drawing order, and stops the parent from taking over the
        // gesture, so the card stays on top and keeps receiving moves.
        outer.bringChildToFront(view);
        outer.requestDisallowInterceptTouchEvent(true);
        outer.requestLayout();
        outer.invalidate();
    }

    /**
     * Moves the pressed visual state to pressedPage, un-pressing the previous page. Passing null
     * only releases the current one.
     */
    private void setPageManagementPressedPage(View pressedPage) {
        if (pressedView == pressedPage) return;
        releasePressedView();
        pressedView = pressedPage;
        if (pressedPage != null) {
            pressedPage.setPressed(true);
        }
    }

    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * Returns null for views that are not ChildRefreshable. Many callers pass that null on to
     * AppUtils.isWidgetItem.
     */
    public static LauncherItemEntity getPageData(View view) {
        if (view instanceof ChildRefreshable) {
            return ((ChildRefreshable) view).getContainerData();
        }
        return null;
    }

    /**
     * Builds a 44 dp square whose bottom-right corner sits 22 dp left of and 28 dp above the
     * view's bottom-right corner. At 1 px per dp, a view ending at (1080, 2000) gives (1014, 1928,
     * 1058, 1972). This rectangle is the small card target in the overlay and the centre of the
     * add-button hit area.
     */
    public static void getDeleteButtonBounds(View pageView, RectF outBounds) {
        int size = LauncherUtils.dpToPxInt(44f);
        int inset = LauncherUtils.dpToPxInt(22f);
        int verticalInset = LauncherUtils.dpToPxInt(28f);
        float left = pageView.getRight() - inset;
        float top = pageView.getBottom() - verticalInset;
        outBounds.set(left - size, top - size, left, top);
    }

    /**
     * Uses the smaller of the width and height ratios so the shrunken card fits both ways, clamped
     * to [0.15, 1]. A 1000 × 2000 source and a 44 × 44 target give min(0.044, 0.022), which is
     * raised to 0.15. A degenerate source returns 1.
     */
    public static float computeScale(RectF sourceBounds, RectF targetBounds) {
        if (sourceBounds.width() <= 0f || sourceBounds.height() <= 0f) {
            return 1f;
        }
        float scaleX = targetBounds.width() / sourceBounds.width();
        float scaleY = targetBounds.height() / sourceBounds.height();
        return Math.max(0.15f, Math.min(1f, Math.min(scaleX, scaleY)));
    }

    @Override
    public final void initScroller() {
        super.initScroller();
        // Touch slop is read here because initScroller is where the base class sets up scrolling.
        // The DST_IN fade paint keeps only the parts of the layer where its shader is opaque.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Drawable drawable = getContext().getDrawable(R.drawable.ic_checked);
        checkDrawable = drawable;
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the alpha changes made while
            // drawing the check mark do not reach other users of the same resource.
            checkDrawable = drawable.mutate();
        }
        bgCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pageBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pageBgPaint.setColor(0xFF34C759);
        pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pageFillPaint.setColor(0xCCFFFFFF);
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pageStrokePaint.setColor(0xFF8E8E93);
        pageStrokePaint.setStyle(Paint.Style.STROKE);
        pageStrokePaint.setStrokeWidth(LauncherUtils.dpToPxInt(2f));
        createPaints();
    }

    /**
     * Draws the children first through the base dispatchDraw. Outside the overview it then draws
     * the private-page card over the current page. In or around the overview it draws the per-page
     * badges on top of the cards.
     */
    public final void drawPageManagementOverlay(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!isPageManagementActive && !isPageManagementTransitioning && arePaintsReady()) {
            RectF fullBounds = dragSourceBounds;
            RectF cardBounds = dragTargetBounds;

            // While a focus morph runs, the card for animatingPageId moves between the 44 dp
            // button rectangle and the centred card rectangle as pageSwitchProgress goes from 0 to
            // 1.
            if (focusMode != MODE_NONE) {
                View child = null;
                long pageId = animatingPageId;
                for (int i = 0; i < getChildCount(); i++) {
                    View candidate = getChildAt(i);
                    LauncherItemEntity data = getPageData(candidate);
                    if (data != null && data.id == pageId) {
                        child = candidate;
                        break;
                    }
                }
                if (child != null && child.getVisibility() == View.VISIBLE && isManagedPage(child)) {
                    getViewBounds(child, fullBounds);
                    getDeleteButtonBounds(child, cardBounds);
                    if (fullBounds.width() > 0f && fullBounds.height() > 0f && cardBounds.width() > 0f && cardBounds.height() > 0f) {
                        // MODE_SHOW_FULL runs from the centred card to the small button rectangle,
                        // with the title fading out as 1 minus progress. Other modes grow from the
                        // button to the centred card, with the title fading in.
                        boolean reversed = focusMode == MODE_SHOW_FULL;
                        RectF start = reversed ? fullBounds : cardBounds;
                        RectF end = reversed ? cardBounds : fullBounds;
                        float eased = clamp01(pageSwitchProgress);

                        float left = lerp(start.left, end.left, eased);
                        float top = lerp(start.top, end.top, eased);
                        float right = lerp(start.right, end.right, eased);
                        float bottom = lerp(start.bottom, end.bottom, eased);

                        RectF currentBounds = interpolatedBounds;
                        currentBounds.set(left, top, right, bottom);

                        float scale = computeScale(fullBounds, cardBounds);
                        // The scale follows the same direction. It starts from computeScale of the
                        // two rectangles, which is at least 0.15, and ends at 1, or the reverse.
                        float scaleOriginal = reversed ? lerp(1f, scale, eased) : lerp(scale, 1f, eased);
                        drawPageCard(canvas, currentBounds, scaleOriginal, reversed ? 1f - eased : eased, false, true);
                    }
                }
            } else {
                // With no morph running, a static small card is drawn at the button rectangle, but
                // only over the current page when that page is an unlocked private page.
                View child = findCurrentPageChild();
                if (child != null) {
                    RectF buttonBounds = hiddenViewBounds;
                    getDeleteButtonBounds(child, buttonBounds);
                    if (buttonBounds.width() > 0f && buttonBounds.height() > 0f) {
                        getViewBounds(child, fullBounds);
                        getDeleteButtonBounds(child, cardBounds);
                        float scale = computeScale(fullBounds, cardBounds);
                        // Uses the pressed colour only when the page is the pressed one and both
                        // the highlight and touch flags are set.
                        boolean pressedFolder = child == pressedFolderView && isFolderPressedHighlighted && isFolderPressedTouch;
                        drawPageCard(canvas, buttonBounds, scale, 0f, pressedFolder, true);
                    }
                }
            }
        }

        // Badges are skipped outside the overview and during a drag, so the dragged card shows no
        // badges.
        if ((!isPageManagementActive && !isPageManagementTransitioning) || isDragging()) {
            return;
        }
        // Badges fade in late while entering and fade out early while leaving.
        float iconAlphaProgress;
        if (!isPageManagementTransitioning) {
            iconAlphaProgress = isPageManagementActive ? 1f : 0f;
        } else {
            float eased = clamp01(animationProgress);
            // Entering at eased progress 0.7 gives (0.7 − 0.55) / 0.3 = 0.5. When reversing,
            // progress runs from 1 toward 0, so the badges reach 0 as soon as it falls below 0.7.
            iconAlphaProgress = isReversing ? clamp01((eased - 0.7f) / 0.3f) : clamp01((eased - 0.55f) / 0.3f);
        }
        if (iconAlphaProgress <= 0f) return;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
            if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;

            int slotIndex = getPageIndexInOrder(child);
            // isVisibleHomePage is true for managed pages whose data is marked not visible, so
            // this remove badge is drawn on hidden pages.
            if (isVisibleHomePage(child) && isVisibleHomePage(child)) {
                if (bgCirclePaint == null || ringPaint == null || dashPaint == null) {
                    bgCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                if (bgCirclePaint != null && ringPaint != null && dashPaint != null) {
                    // The badge square sits removeBadgeInset in from the card's current top-left
                    // corner, so it follows the card while the card animates.
                    Rect removeRect = new Rect();
                    PageGridSpec spec = getGridSpec();
                    int left = getChildX(child, slotIndex);
                    int top = getChildY(child, slotIndex);
                    int inset = spec.removeBadgeInset;
                    int badgeLeft = left + inset;
                    int badgeTop = top + inset;
                    int badgeSize = spec.removeBadgeSize;
                    removeRect.set(badgeLeft, badgeTop, badgeLeft + badgeSize, badgeSize + badgeTop);

                    // With only one managed page left, the badge turns grey at alpha 170 instead
                    // of red at alpha 255. At a badge progress of 0.5, a removable page draws at
                    // alpha 128.
                    boolean canRemove = getPageManagementPageCount() > 1;
                    int finalAlpha = Math.round((canRemove ? 255 : 170) * iconAlphaProgress);

                    if (finalAlpha > 0) {
                        float cx = removeRect.centerX();
                        float cy = removeRect.centerY();
                        float radius = removeRect.width() / 2f;
                        // The ring is inset by half its stroke width so it stays inside the filled
                        // circle.
                        float ringWidth = LauncherUtils.dpToPxInt(1f);

                        bgCirclePaint.setColor(canRemove ? 0xFFFF3B30 : 0xFF8E8E93);
                        bgCirclePaint.setStyle(Paint.Style.FILL);
                        bgCirclePaint.setAlpha(finalAlpha);
                        canvas.drawCircle(cx, cy, radius, bgCirclePaint);

                        ringPaint.setColor(Color.WHITE);
                        ringPaint.setStyle(Paint.Style.STROKE);
                        ringPaint.setStrokeWidth(ringWidth);
                        ringPaint.setAlpha(Math.round(finalAlpha * 0.72f));
                        canvas.drawCircle(cx, cy, radius - ringWidth / 2f, ringPaint);

                        // The dash is 46% of the badge width and at least 3 dp tall. Its corner
                        // radius is half its height, which gives it fully rounded ends.
                        float dashHeight = Math.max(LauncherUtils.dpToPxInt(3f), removeRect.width() * 0.1f);
                        float dashWidth = removeRect.width() * 0.46f;
                        float dashLeft = cx - dashWidth / 2f;
                        float halfDash = dashHeight / 2f;
                        float dashTop = cy - halfDash;

                        dashPaint.setColor(Color.WHITE);
                        dashPaint.setStyle(Paint.Style.FILL);
                        dashPaint.setAlpha(finalAlpha);
                        canvas.drawRoundRect(dashLeft, dashTop, dashLeft + dashWidth, dashTop + dashHeight,
                                halfDash, halfDash, dashPaint);
                    }
                }
            }

            // Lock badge at the card's top-right corner. Private pages (enabled) get a dark disc
            // and a light icon, and other pages get a light disc and a dark icon at alpha 190.
            if (arePaintsReady()) {
                Rect headerBadgeRect = new Rect();
                getDeleteButtonRect(child, slotIndex, headerBadgeRect);
                LauncherItemEntity pageData = getPageData(child);
                boolean privatePage = getPageManager().isWidgetItem(pageData) && pageData.enabled;
                int finalLockAlpha = Math.round((privatePage ? 255 : 190) * iconAlphaProgress);
                if (finalLockAlpha > 0) {
                    float headerSize = headerBadgeRect.width() / 2f;
                    lockIconFillPaint.setColor(privatePage ? 0xFF232934 : 0xDDFFFFFF);
                    lockIconFillPaint.setAlpha(finalLockAlpha);
                    canvas.drawCircle(headerBadgeRect.centerX(), headerBadgeRect.centerY(), headerSize, lockIconFillPaint);

                    lockIconStrokePaint.setColor(privatePage ? 0x66FFFFFF : 0x558E8E93);
                    lockIconStrokePaint.setAlpha(finalLockAlpha);
                    canvas.drawCircle(headerBadgeRect.centerX(), headerBadgeRect.centerY(), headerSize - lockIconStrokePaint.getStrokeWidth() / 2f, lockIconStrokePaint);

                    // The icon is a rounded body with an arc above it and a dot, sized to 40% of
                    // the badge width and 44% of its height, starting 24% down the badge.
                    drawPlusIcon(canvas, headerBadgeRect.centerX(), headerBadgeRect.height() * 0.24f + headerBadgeRect.top, headerBadgeRect.width() * 0.4f, headerBadgeRect.height() * 0.44f, privatePage ? 0xFFE7EDF7 : 0xFF555C66, Math.max(1f, LauncherUtils.dpToPxInt(1.6f)));
                }
            }

            // Visibility check circle below the card.
            Rect iconRect = new Rect();
            getIconRect(child, slotIndex, iconRect);
            float iconCircleR = iconRect.width() / 2f;
            LauncherItemEntity iconPageData = getPageData(child);
            // A hidden page gets an empty white circle with a grey outline. The alpha of these
            // shared paints is scaled for this draw and then restored.
            if (iconPageData != null && !iconPageData.visible) {
                int fillAlpha = pageFillPaint.getAlpha();
                int strokeAlpha = pageStrokePaint.getAlpha();
                pageFillPaint.setAlpha(Math.round(fillAlpha * iconAlphaProgress));
                pageStrokePaint.setAlpha(Math.round(strokeAlpha * iconAlphaProgress));
                canvas.drawCircle(iconRect.centerX(), iconRect.centerY(), iconCircleR, pageFillPaint);
                canvas.drawCircle(iconRect.centerX(), iconRect.centerY(), iconCircleR - pageStrokePaint.getStrokeWidth() / 2f, pageStrokePaint);
                pageFillPaint.setAlpha(fillAlpha);
                pageStrokePaint.setAlpha(strokeAlpha);
            } else {
                LauncherItemEntity checkedData = getPageData(child);
                int visibleCount = getVisibleHomePageCount();
                // The checked circle is dimmed to alpha 120 when its page is the last visible one,
                // because the visibility tap refuses to hide that page.
                int checkAlpha = checkedData != null && checkedData.visible && visibleCount <= 1 ? 120 : 255;
                int savedAlpha = pageBgPaint.getAlpha();
                float scaledAlpha = checkAlpha * iconAlphaProgress;
                pageBgPaint.setAlpha(Math.round(scaledAlpha));
                canvas.drawCircle(iconRect.centerX(), iconRect.centerY(), iconCircleR, pageBgPaint);
                pageBgPaint.setAlpha(savedAlpha);
                Drawable d = checkDrawable;
                if (d != null) {
                    d.setBounds(iconRect);
                    // The check drawable is shared, so its alpha is set to 255 again after
                    // drawing.
                    checkDrawable.setAlpha(Math.round(scaledAlpha));
                    checkDrawable.draw(canvas);
                    checkDrawable.setAlpha(255);
                }
            }
        }
    }

    /**
     * The argument goes to getScrollTargetForPage as a slot index, and the resulting offset is
     * clamped again to scrollBound before scrolling.
     */
    public final void scrollToY(int targetScrollY) {
        int clamped = Math.max(scrollBound.top, Math.min(getScrollTargetForPage(targetScrollY), scrollBound.bottom));
        scrollTo(0, clamped);
    }

    /**
     * Returns false only when the overview is inactive, leaving the event to other handlers;
     * otherwise the event is consumed. During the enter or exit animation it consumes the event
     * and drops any pending press, long press or drag.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        if (!isPageManagementActive) {
            return false;
        }
        if (isPageManagementTransitioning) {
            isLongPressPending = false;
            cancelLongPress();
            endDrag(true);
            releasePressedView();
            clearTouchTargets();
            return true;
        }

        int action = event.getActionMasked();

        // While a drag is running or settling, every event is consumed here and the base scroller
        // never sees it.
        if (isDragging()) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (!isDragActive || draggedView == null) break;
                    {
                        // Touch points are converted to content coordinates because the slot
                        // positions from getChildLeft and getChildTop are unscrolled.
                        float touchX = event.getX() + getScrollX();
                        float touchY = event.getY() + getScrollY();
                        dragX = touchX - dragOffsetX;
                        dragY = touchY - dragOffsetY;
                        int newTarget;
                        if (draggedView != null && !dragOrderedChildren.isEmpty()) {
                            // Pick the slot whose center is nearest to the dragged card's center.
                            float dragCenterX = getChildWidth(draggedView) / 2f + dragX;
                            float dragCenterY = getChildHeight(draggedView) / 2f + dragY;
                            int nearest = targetDropIndex;
                            int slotCount = dragOrderedChildren.size();
                            float nearestDistance = Float.MAX_VALUE;
                            for (int slot = 0; slot < slotCount; slot++) {
                                float slotCenterX = getChildWidth(draggedView) / 2f + getChildLeft(draggedView, slot);
                                float slotCenterY = getChildHeight(draggedView) / 2f + getChildTop(draggedView, slot);
                                float dx = slotCenterX - dragCenterX;
                                float dy = slotCenterY - dragCenterY;
                                float distance = dy * dy + dx * dx;
                                if (distance < nearestDistance) {
                                    nearest = slot;
                                    nearestDistance = distance;
                                }
                            }
                            newTarget = Math.max(0, Math.min(nearest, slotCount - 1));
                        } else {
                            newTarget = Math.max(0, targetDropIndex);
                        }
                        // Neighbours move only when the nearest slot changes. The shift is
                        // computed against dragOriginIndex, not the previous target, so each
                        // page's slot depends only on where the drag started and where it is now.
                        if (newTarget != targetDropIndex && draggedView != null) {
                            int childCount = dragOrderedChildren.size();
                            newTarget = AppUtils.clampIndex(newTarget, childCount);
                            int oldTarget = dragOriginIndex;
                            targetDropIndex = newTarget;

                            for (View child : dragOrderedChildren) {
                                int fromIdx = getDragTargetIndex(child, getOriginalIndex(child));
                                int toIdx = getOriginalIndex(child);
                                if (childCount <= 0) {
                                    toIdx = Math.max(0, toIdx);
                                } else {
                                    int clampedTarget = AppUtils.clampIndex(newTarget, childCount);
                                    int clampedOrigin = AppUtils.clampIndex(oldTarget, childCount);
                                    // With the origin at 1 and the target at 3, original slots 0–4
                                    // map to 0, 3, 1, 2, 4: the dragged page takes the target and
                                    // the pages between them move back one. With the origin at 3
                                    // and the target at 1, slots 1 and 2 move forward one instead.
                                    if (toIdx == clampedOrigin) {
                                        toIdx = clampedTarget;
                                    } else if (clampedOrigin < clampedTarget && toIdx > clampedOrigin && toIdx <= clampedTarget) {
                                        toIdx--;
                                    } else if (clampedTarget < clampedOrigin && toIdx >= clampedTarget && toIdx < clampedOrigin) {
                                        toIdx++;
                                    }
                                }

                                int fromX = getChildLeft(child, fromIdx);
                                int fromY = getChildTop(child, fromIdx);
                                // A slide that is already running starts the new slide from where
                                // the card is now drawn, so a reversed move does not jump back to
                                // the old slot.
                                ChildAnimState running = childAnimators.get(child);
                                if (running != null) {
                                    fromX = Math.round(lerp(running.fromX, running.toX, running.progress));
                                    fromY = Math.round(lerp(running.fromY, running.toY, running.progress));
                                }

                                // The dragged view still records its new slot, which release uses,
                                // but it is not animated because it follows the finger.
                                currentChildIndices.put(child, toIdx);
                                if (child == draggedView) continue;
                                if (fromIdx == toIdx) continue;

                                int toX = getChildLeft(child, toIdx);
                                int toY = getChildTop(child, toIdx);
                                long duration = FULL_TURN_DEGREES;
                                Interpolator interpolator = InterpolatorCache.getPathInterpolator(1.2f);
                                animateChildTo(child, fromX, fromY, toX, toY, duration, interpolator, null);
                            }
                        }
                        requestLayout();
                        invalidate();
                    }
                    return true;
                // Release lets the parent intercept again, shrinks the card back to 1.0 and slides
                // it from the finger position into the target slot over 140 ms. isDragReleasing
                // stays true until PageManagementRunnable handles the end.
                case MotionEvent.ACTION_UP:
                    if (!isDragActive || draggedView == null) {
                        return true;
                    }
                    isDragActive = false;
                    isDragReleasing = true;
                    requestDisallowInterceptTouchEvent(false);
                    beginDragSession();
                    {
                        View view = draggedView;
                        animateFocusScale(view, 1.0f, 140L, InterpolatorCache.getPathInterpolator(2.0f));
                        int targetIndex = targetDropIndex;
                        int targetX = getChildLeft(view, targetIndex);
                        int targetY = getChildTop(view, targetIndex);
                        animateChildTo(view, Math.round(dragX), Math.round(dragY), targetX, targetY, 140L, InterpolatorCache.getPathInterpolator(2.0f), new PageManagementRunnable(this, 0));
                    }
                    return true;
                // Cancel, outside and a second pointer all abandon the drag. endDrag clears the
                // slot maps, so each page is laid out at its order index again.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_POINTER_DOWN:
                    endDrag(true);
                    return true;
            }
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down records both view and content coordinates, and the scroll offset, for the
                // tap check on release.
                isLongPressPending = true;
                downX = event.getX();
                downY = event.getY();
                downScrollX = event.getX() + getScrollX();
                downScrollY = event.getY() + getScrollY();
                downScrollYAtStart = getScrollY();
                // Touches on a badge never start a long-press drag.
                leftTouchedView = findEdgeTouchedView(event.getX(), event.getY(), true);
                rightTouchedView = findEdgeTouchedView(event.getX(), event.getY(), false);
                centerTouchedView = findPageAtTouch(event.getX(), event.getY());
                // A long press is armed only when no badge was hit and the finger is on a managed
                // card. The posted task fires after 350 ms unless movement or cancellation removes
                // it.
                if (leftTouchedView == null && rightTouchedView == null && centerTouchedView == null) {
                    View pressedPage = findChildAtPoint(event.getX(), event.getY());
                    setPageManagementPressedPage(pressedPage);
                    cancelLongPress();
                    if (pressedPage != null && isManagedPage(pressedPage)) {
                        longPressTarget = pressedPage;
                        longPressTask = new DispatchTask7(this, pressedPage, false, 14);
                        postDelayed(longPressTask, 350L);
                    }
                } else {
                    releasePressedView();
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past slop turns the touch into a scroll of the overview. Smaller
                // movements only drop the press if the finger has slid onto a different card.
                if (hasMovedBeyondSlop(event)) {
                    isLongPressPending = false;
                    hasPendingSelection = true;
                    cancelLongPress();
                    releasePressedView();
                    clearTouchTargets();
                } else if (pressedView != null) {
                    View currentTouchedView = findChildAtPoint(event.getX(), event.getY());
                    if (currentTouchedView != pressedView) {
                        cancelLongPress();
                        releasePressedView();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isLongPressPending = false;
                cancelLongPress();
                releasePressedView();
                clearTouchTargets();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isLongPressPending = false;
                cancelLongPress();
                releasePressedView();
                clearTouchTargets();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // The tap test is evaluated before the base class handles the event, so it compares the
        // scroll offset from before this release is processed.
        boolean hasPendingSelectionLocal = action == MotionEvent.ACTION_UP && isLongPressPending && !hasMovedBeyondSlop(event) && Math.abs(getScrollY() - downScrollYAtStart) <= touchSlop;

        // The base class scrolls and flings the overview with this event.
        super.onTouchEvent(event);

        if (hasPendingSelectionLocal) {
            View leftEdgeTouched = findEdgeTouchedView(event.getX(), event.getY(), true);
            View centerTouchedLocal = findPageAtTouch(event.getX(), event.getY());
            View rightEdgeTouched = findEdgeTouchedView(event.getX(), event.getY(), false);

            // Records whether any badge was hit on touch-down, so a release that lands elsewhere
            // is consumed without acting.
            boolean hasAnyPending = leftTouchedView != null || rightTouchedView != null || centerTouchedView != null;
            if (leftEdgeTouched != null && leftEdgeTouched == leftTouchedView) {
                // Remove badge: ask before deleting the page.
                isLongPressPending = false;
                releasePressedView();
                clearTouchTargets();
                // The remove action stops here unless the page is one for which isVisibleHomePage
                // holds, which is the same test that decides where the remove badge is drawn.
                if (!isVisibleHomePage(leftEdgeTouched)) {
                    invalidate();
                    return true;
                }

                if (getPageManagementPageCount() <= 1) {
                    invalidate();
                    return true;
                }

                if (!(leftEdgeTouched instanceof ChildRefreshable)) {
                    return true;
                }
                LauncherItemEntity data = ((ChildRefreshable) leftEdgeTouched).getContainerData();
                if (data == null) {
                    return true;
                }
                PageManagementListener listener = pageManagementListener;
                if (listener == null) {
                    return true;
                }
                int slotIdx = getVisiblePageIndex(leftEdgeTouched);
                // The listener's payload is the home view that owns the dialog state; removingPage
                // blocks a second dialog while one is pending.
                ClassicHomeView privatePageHost = (ClassicHomeView) ((TaggedWrapper) listener).payload;
                // The host's page-management view is this one.
                PageManagementView privatePageManager = this;

                if (privatePageHost.removingPage) return true;
                if (data.itemType != 1000) return true;
                if (privatePageManager == null) return true;
                if (!privatePageManager.isPageManagementActive) return true;
                if (privatePageManager.isPageManagementTransitioning) return true;

                // The last page of the container cannot be deleted.
                long containerId = data.containerId;
                // The last-page check counts the container's children in the workspace manager,
                // not the views on screen, and needs at least two items of type 1000.
                List<LauncherItemEntity> sameContainer2 = privatePageHost.getWorkspaceManager().getChildren(containerId);
                int visibleCount = 0;
                if (sameContainer2 != null) {
                    for (LauncherItemEntity item : sameContainer2) {
                        if (item != null && item.itemType == 1000) {
                            visibleCount++;
                        }
                    }
                }
                if (visibleCount <= 1) {
                    return true;
                }
                // Sets the pending flag and the visible index to land on after removal before the
                // dialog opens. The dialog listeners receive the host and the page data.
                privatePageHost.removingPage = true;
                privatePageHost.pageIndexAfterRemoval = slotIdx;
                ThemedDialogBuilder builder = new ThemedDialogBuilder(
                        privatePageHost.getContext(), R.style.Theme_MaterialComponents_DayNight_Dialog);
                DialogParams params = (DialogParams) builder.params;
                builder.setTitle(R.string.page_management_delete_page_title);
                params.message = params.context.getText(R.string.page_management_delete_page_message);
                builder.setPositiveButton(R.string.confirm, new DialogChoiceListener(4, privatePageHost, data));
                builder.setNegativeButton(R.string.cancel, new DialogClickHandler(3, privatePageHost));
                params.onCancelListener = new DialogCancelListener(1, privatePageHost);
                builder.show();
                return true;
            } else if (centerTouchedLocal != null && centerTouchedLocal == centerTouchedView) {
                // Lock badge: toggle the private state of the page.
                isLongPressPending = false;
                releasePressedView();
                clearTouchTargets();
                LauncherItemEntity data = getPageData(centerTouchedLocal);
                if (data != null && data.itemType == 1000 && pageManagementListener != null) {
                    boolean wasPrivate = getPageManager().isWidgetItem(data) && data.enabled;
                    // A tap on the lock badge flips the private state. Both directions run
                    // centerTapAction, directly or after a dialog.
                    boolean toPrivate = !wasPrivate;
                    int slotIdx = getVisiblePageIndex(centerTouchedLocal);
                    PageManagementListener listener = pageManagementListener;
                    PageTaskRunnable centerTapAction = new PageTaskRunnable(this, data, toPrivate ? 1 : 2);
                    ClassicHomeView pageHost = (ClassicHomeView) ((TaggedWrapper) listener).payload;
                    if (data.itemType == 1000) {
                        PrivatePageAccessController accessController = pageHost.privatePageAccessController;
                        if (accessController == null) return true;
                        DnaLauncher host = (DnaLauncher) ((ObfuscatedHolder) accessController).target;
                        int slot = DnaLauncher.NO_FLAGS;

                        LauncherPreferences preferences = (LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer).get(LauncherPreferences.class);
                        if (toPrivate) {
                            long now = System.currentTimeMillis();
                            // Making a page private runs at once when the debug plan flag is on or
                            // the cached access expiry is later than now. Otherwise the host shows
                            // its rewarded dialog and runs the action through it.
                            boolean unlocked = LauncherUtils3.resolveDebugPlan(host, "page_management_private").isEnabled()
                                    || ((Long) CacheStore.getInstance().getWithFallback(0L, "page_management_private_page_access_expires_at_ms")).longValue() > now;
                            if (unlocked) {
                                centerTapAction.run();
                            } else {
                                host.privatePagesState.showRewardedDialog(RewardRequest.fromActivity(host), new TaskRunnable(6, host, centerTapAction));
                            }
                        } else {
                            // Removing the private state asks for confirmation, and Cancel does
                            // nothing.
                            ThemedDialogBuilder builder = new ThemedDialogBuilder(
                                    host, R.style.Theme_MaterialComponents_DayNight_Dialog);
                            builder.setTitle(R.string.private_pages_disable_confirm_title);
                            DialogParams params = (DialogParams) builder.params;
                            params.message = params.context.getText(R.string.private_pages_disable_confirm_message);
                            builder.setPositiveButton(R.string.confirm, new DialogButtonListener(4, centerTapAction));
                            builder.setNegativeButton(R.string.cancel, new NoOpClickListener());
                            builder.show();
                        }
                    }
                }
                return true;
            } else if (rightEdgeTouched != null && rightEdgeTouched == rightTouchedView) {
                // Check badge: toggle whether the page is shown on the home screen.
                isLongPressPending = false;
                releasePressedView();
                clearTouchTargets();
                LauncherItemEntity data = getPageData(rightEdgeTouched);
                if (data == null || data.itemType != 1000) return true;

                boolean newVisible = !data.visible;
                // The last visible page cannot be hidden, which matches the dimmed check circle
                // drawn for it.
                if (data.visible && getVisibleHomePageCount() <= 1) {
                    invalidate();
                    return true;
                }
                // Hiding a page needs access verification first.
                if (data.visible && pageManagementListener != null) {
                    int slotIdx = getVisiblePageIndex(rightEdgeTouched);
                    PageManagementListener listener2 = pageManagementListener;
                    PageTaskRunnable hideAction = new PageTaskRunnable(this, data, 0);
                    ClassicHomeView pageHost = (ClassicHomeView) ((TaggedWrapper) listener2).payload;
                    if (data.itemType != 1000) return true;
                    HidePageAccessController accessController = pageHost.hidePageAccessController;
                    // Without an access controller the page is hidden at once. With one, the debug
                    // flag or an unexpired cached timestamp allows it, and otherwise the
                    // hidden-pages rewarded dialog gates it.
                    if (accessController == null) {
                        hideAction.run();
                        return true;
                    }
                    DnaLauncher host = ((LauncherHolder) accessController).launcher;
                    int slot = DnaLauncher.NO_FLAGS;

                    LauncherPreferences preferences = (LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer).get(LauncherPreferences.class);
                    long now = System.currentTimeMillis();
                    boolean unlocked = LauncherUtils3.resolveDebugPlan(host, "page_management_hide").isEnabled()
                            || ((Long) CacheStore.getInstance().getWithFallback(0L, "page_management_hide_page_access_expires_at_ms")).longValue() > now;
                    if (unlocked) {
                        hideAction.run();
                    } else {
                        host.hiddenPagesState.showRewardedDialog(RewardRequest.fromActivity(host), new HoloGridController(8, host, hideAction));
                    }
                    return true;
                }

                // Showing a hidden page again needs no check and goes straight to
                // setPageVisibility.
                setPageVisibility(data, newVisible);
                return true;
            } else if (hasAnyPending) {
                // Released outside the badge that was touched: consume only.
                isLongPressPending = false;
                releasePressedView();
                clearTouchTargets();
                return true;
            } else {
                // Plain tap: open the tapped page, or leave management on empty space.
                View view = findChildAtPoint(event.getX(), event.getY());
                // Hidden pages have no visible index and give -1, so tapping them only releases
                // the press.
                int selectionIndex = view == null ? -1 : getVisiblePageIndex(view);

                isLongPressPending = false;
                if (view != null && selectionIndex >= 0) {
                    selectedPageIndex = selectionIndex;
                    hasPendingSelection = false;
                    releasePressedView();
                    PageManagementListener listener = pageManagementListener;
                    if (listener != null) {
                        ((ClassicHomeView) ((TaggedWrapper) listener).payload).closePageManagement(selectionIndex, true);
                    } else {
                        exitPageManagement(selectionIndex, true, null);
                    }
                } else if (view != null) {
                    releasePressedView();
                } else {
                    releasePressedView();
                    PageManagementListener listener = pageManagementListener;
                    if (listener != null) {
                        ((ClassicHomeView) ((TaggedWrapper) listener).payload).closePageManagement(-1, true);
                    } else {
                        // A tap on empty space exits to the page chosen by
                        // getPageManagementSelectedIndex, which may be the card nearest the
                        // viewport centre after a scroll.
                        int selectionIndex2 = getPageManagementSelectedIndex();
                        exitPageManagement(selectionIndex2, true, null);
                    }
                }
            }
        }

        // Any release that reaches this point drops the pending long press, the press and the
        // badge targets.
        if (action == MotionEvent.ACTION_UP) {
            cancelLongPress();
            releasePressedView();
            clearTouchTargets();
        }
        return true;
    }

    /**
     * True when the view is a managed page whose data is marked not visible. This gates the remove
     * badge and its hit test.
     */
    public final boolean isVisibleHomePage(View view) {
        AppUtils pageManager = getPageManager();
        LauncherItemEntity data = getPageData(view);
        return pageManager.isWidgetItem(data) && !data.visible;
    }

    /**
     * Slides one card with a 0-to-1 animator whose progress goes into a ChildAnimState; getChildX,
     * getChildY and isChildIgnored read that progress while dragging. A zero-length move runs
     * onComplete synchronously and starts no animator.
     */
    public final void animateChildTo(View child, int fromX, int fromY, int toX, int toY, long duration, Interpolator interpolator, PageManagementRunnable onComplete) {
        // Cancel a running animation of this child without its callbacks.
        ChildAnimState old = childAnimators.remove(child);
        if (old != null && old.animator != null) {
            ValueAnimator a = old.animator;
            old.animator = null;
            a.removeAllUpdateListeners();
            a.removeAllListeners();
            a.cancel();
        }
        if (fromX == toX && fromY == toY) {
            if (onComplete != null) onComplete.run();
            return;
        }
        ChildAnimState state = new ChildAnimState(this, fromX, fromY, toX, toY);
        childAnimators.put(child, state);
        DispatchTask2 endAction = new DispatchTask2(this, child, state, onComplete, 17);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        state.animator = animator;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ChildAnimUpdateListener(23, state));
        animator.addListener(new AnimationEndListener2(2, state, endAction));
        animator.start();
    }

    /**
     * Draws a rounded body, an arc above it and a filled dot, all in one colour. With a width of
     * 10, a height of 20, a top of 0 and a stroke of 2, the body spans y 8–18, the arc box is
     * 16.32 tall and 6.4 wide, sweeping 130° from 205°, and the dot has a radius of 1.7 at y 12.8.
     */
    public final void drawPlusIcon(Canvas canvas, float centerX, float top, float width, float height, int color, float strokeWidth) {
        iconPaint.setColor(color);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(strokeWidth);

        float checkHeight = height * 0.5f;
        float checkLeft = centerX - width / 2f;
        float checkTop = height * 0.4f + top;
        RectF checkRect = new RectF(checkLeft, checkTop, checkLeft + width, checkTop + checkHeight);
        canvas.drawRoundRect(checkRect, strokeWidth * 1.4f, strokeWidth * 1.4f, iconPaint);

        float arcHeight = Math.max(strokeWidth * 3.0f, height * 0.48f);
        float arcHalfWidth = width * 0.64f / 2f;
        RectF arcRect = new RectF(centerX - arcHalfWidth, top, arcHalfWidth + centerX, arcHeight * 1.7f + top);
        canvas.drawArc(arcRect, 205f, 130f, false, iconPaint);

        iconPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, checkHeight * 0.48f + checkTop, strokeWidth * 0.85f, iconPaint);
    }

    /**
     * A null target cancels the focus scale and resets it. A new target restarts from scale 1,
     * while the same target continues from its current focusScale so an interrupted scale does not
     * jump.
     */
    public final void animateFocusScale(View target, float toScale, long duration, Interpolator interpolator) {
        if (target == null) {
            cancelFocusAnimation(true);
            return;
        }
        if (focusedView != target) {
            cancelFocusAnimation(false);
            focusedView = target;
            focusScale = 1f;
        } else {
            cancelFocusAnimation(false);
            focusedView = target;
        }
        float fromScale = focusScale;
        // When the scale is already at the target, no animator starts. Reaching 1 also clears
        // focusedView, so layout stops applying an extra scale to it.
        if (Math.abs(fromScale - toScale) <= 0.001f) {
            focusScale = toScale;
            if (Math.abs(toScale - 1f) <= 0.001f) {
                focusedView = null;
                focusScale = 1f;
            }
            requestLayout();
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(fromScale, toScale);
        focusScaleAnimator = animator;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new PageUpdateListener(this, 1));
        animator.addListener(new AnimatorEndListener(this, toScale, 1));
        animator.start();
    }

    /**
     * Draws the private-page card: a rounded background, a circular icon disc with the icon shape
     * and, when transitionProgress is above 0, a title and subtitle. scale shrinks insets, strokes
     * and text. items lets the icon grow toward the centre as the card becomes the full page.
     */
    public final void drawPageCard(Canvas canvas, RectF bounds, float scale, float transitionProgress, boolean folderPressed, boolean items) {
        float normalizedScale = clamp01(scale);
        // The corner radius is 22 dp times the scale, at least 12 dp and at most half the card
        // height. At scale 1 it is 22 dp; at scale 0.3 it is 12 dp.
        float cornerRadius = Math.min(bounds.height() / 2f, Math.max(LauncherUtils.dpToPxInt(12f), LauncherUtils.dpToPxInt(22f) * normalizedScale));
        boolean pressed = folderPressed;
        folderBgPaint.setColor(getContext().getColor(pressed ? R.color.common_folder_background_pressed : R.color.common_folder_background));
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, folderBgPaint);

        // 0 = card, 1 = full page
        float t = 1f - clamp01(transitionProgress);

        float minSide = Math.min(bounds.width(), bounds.height());
        float overlayInset = Math.max(1f, minSide - LauncherUtils.dpToPxInt(12f) * normalizedScale);
        float iconSize = Math.max(LauncherUtils.dpToPxInt(46f) * normalizedScale, bounds.height() * 0.34f);
        iconSize = Math.min(iconSize, Math.min(LauncherUtils.dpToPxInt(58f) * normalizedScale, overlayInset));
        if (items) {
            // As t approaches 1, the icon grows toward 61.8% of the card's shorter side and is
            // never larger than that side minus 8 dp.
            iconSize = lerp(iconSize, Math.min(minSide * 0.618f, Math.max(1f, minSide - LauncherUtils.dpToPxInt(8f))), t);
        }

        float iconTop = LauncherUtils.dpToPxInt(20f) * normalizedScale + bounds.top;
        float fullIconTop = bounds.centerY() - iconSize / 2f;
        // The icon sits 20 dp (scaled) below the card top at t 0 and is centred vertically at t 1.
        iconTop = lerp(iconTop, fullIconTop, t);
        RectF iconRect = new RectF(bounds.centerX() - iconSize / 2f, iconTop, bounds.centerX() + iconSize / 2f, iconTop + iconSize);
        lockFillPaint.setStyle(Paint.Style.FILL);
        lockFillPaint.setColor(0xEE252B35);
        canvas.drawRoundRect(iconRect, iconSize / 2f, iconSize / 2f, lockFillPaint);

        lockStrokePaint.setStyle(Paint.Style.STROKE);
        float borderWidth = LauncherUtils.dpToPxInt(1f) * normalizedScale;
        if (items) {
            borderWidth = lerp(borderWidth, Math.max(LauncherUtils.dpToPxInt(1f), iconSize * 0.04f), t);
        }
        lockStrokePaint.setStrokeWidth(borderWidth);
        lockStrokePaint.setColor(0x44FFFFFF);
        canvas.drawRoundRect(iconRect, iconSize / 2f, iconSize / 2f, lockStrokePaint);

        float plusStroke = Math.max(1f, LauncherUtils.dpToPxInt(3f) * normalizedScale);
        if (items) {
            plusStroke = lerp(plusStroke, Math.max(LauncherUtils.dpToPxInt(1.5f), iconSize * 0.07f), t);
        }
        float plusWidth = iconSize * 0.46f;
        float plusHeight = iconSize * 0.52f;
        float plusTop = iconRect.top + iconSize * 0.22f;
        drawPlusIcon(canvas, bounds.centerX(), plusTop, plusWidth, plusHeight, 0xFFE7EDF7, plusStroke);

        // The title and subtitle fade with transitionProgress and are skipped entirely at 0, which
        // saves the text measuring.
        float titleAlpha = clamp01(transitionProgress);
        if (titleAlpha <= 0f) {
            return;
        }

        float textMaxWidth = bounds.width() - LauncherUtils.dpToPxInt(32f) * normalizedScale;
        float titleY = LauncherUtils.dpToPxInt(10f) * normalizedScale + iconRect.bottom;

        int titleCardColor = getContext().getColor(R.color.menu_item_txt_color);
        textPaint.setColor(withAlphaScale(titleCardColor, titleAlpha));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The text size is 16 sp times the card scale (13 sp for the subtitle), so at scale 0.5
        // the title draws as if at 8 sp.
        textPaint.setTextSize(16f * getResources().getDisplayMetrics().scaledDensity * normalizedScale);
        String titleText = getContext().getString(R.string.page_private_title);
        drawTextEllipsized(canvas, titleText, bounds.centerX(), titleY, textMaxWidth, textPaint);

        int subCardColor = getContext().getColor(R.color.menu_sub_item_txt_color);
        textPaint.setColor(withAlphaScale(subCardColor, titleAlpha));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setTextSize(13f * getResources().getDisplayMetrics().scaledDensity * normalizedScale);
        String subtitleText = getContext().getString(R.string.page_private_tap_unlock);
        drawTextEllipsized(canvas, subtitleText, bounds.centerX(), titleY + LauncherUtils.dpToPxInt(26f) * normalizedScale, textMaxWidth, textPaint);
    }

    /**
     * Animates animationProgress toward target and runs onComplete at the end. onComplete is
     * called directly, so it must not be null. A distance of 0.001 or less completes synchronously
     * without an animator.
     */
    public final void animateProgressTo(float target, Runnable onComplete) {
        // The previous settle animation loses its listeners before it is cancelled, so its
        // completion runnable does not fire.
        if (settleAnimator != null) {
            ValueAnimator old = settleAnimator;
            settleAnimator = null;
            old.removeAllUpdateListeners();
            old.removeAllListeners();
            old.cancel();
        }
        float distance = Math.abs(target - animationProgress);
        if (distance <= 0.001f) {
            animationProgress = target;
            onComplete.run();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(animationProgress, target);
        settleAnimator = animator;
        // The duration is 380 ms for a full 0-to-1 run and scales with distance, with a 140 ms
        // floor. A distance of 0.5 takes 190 ms, and 0.2 would give 76 ms, which becomes 140 ms.
        long duration = Math.max(140L, Math.round(distance * 380f));
        animator.setDuration(duration);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(2f));
        animator.addUpdateListener(new PageUpdateListener(this, 0));
        animator.addListener(new AnimationEndListener2(2, this, onComplete));
        animator.start();
    }

    /**
     * If any one of the seven paints is missing, createPaints rebuilds all of them. The result
     * checks only the three paints that every card draw needs.
     */
    public final boolean arePaintsReady() {
        if (folderBgPaint == null || iconPaint == null || lockFillPaint == null || lockStrokePaint == null || textPaint == null || lockIconFillPaint == null || lockIconStrokePaint == null) {
            createPaints();
        }
        return folderBgPaint != null && iconPaint != null && textPaint != null;
    }

    /**
     * Starts the 260 ms card morph for the page with data's id, outside the overview only.
     * cancelPageFocus runs first and resets focusMode, so invalidating on the early return removes
     * any stale morph from the screen.
     */
    public final void startPageFocusAnimation(LauncherItemEntity data, int mode) {
        cancelPageFocus();
        long pageId = data.id;
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            View candidate = getChildAt(i);
            LauncherItemEntity candidateData = getPageData(candidate);
            if (candidateData != null && candidateData.id == pageId) {
                child = candidate;
                break;
            }
        }
        if (child == null || child.getVisibility() != View.VISIBLE || isPageManagementActive || isPageManagementTransitioning || !isManagedPage(child)) {
            invalidate();
            return;
        }

        animatingPageId = data.id;
        focusMode = mode;

        pageSwitchProgress = 0f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        pageFocusAnimator = animator;
        animator.setDuration(260L);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(1.5f));
        animator.addUpdateListener(new PageUpdateListener(this, 2));
        animator.addListener(new AnimatorStateListener(3, this));
        animator.start();
        invalidate();
    }

    /**
     * Starts the transition into the overview. refreshPageOrder runs first so that slot.pageIndex
     * is up to date before the start positions are taken from it.
     */
    public final void enterPageManagement(int pageIndex) {
        if (isPageManagementActive) return;
        cancelPageFocus();
        cancelFocusAnimation(true);
        stopScroll();

        refreshPageOrder();

        isPageManagementActive = true;
        isPageManagementTransitioning = true;
        isReversing = false;
        savedSelectedIndex = clampPageIndex(pageIndex);
        selectedPageIndex = savedSelectedIndex;
        hasPendingSelection = false;
        int currentScrollX = getScrollX(), currentScrollY = getScrollY();
        // The overview scroll is computed before scrolling to 0, and each card's grid target has
        // it subtracted, so cards land where the overview will show them.
        overviewScrollY = getScrollTargetForPage(getChildIndexForPage(savedSelectedIndex));
        setScrollOrientation(1);
        setBoundEdge(6, 0);
        setBoundEdge(7, 0);
        scrollTo(0, 0);
        // Children are refreshed synchronously here, so this must run on the main thread.
        ThreadUtils.assertMainThread();
        int length = getChildCount();
        for (int i = 0; i < length; i++) {
            View child = getChildAt(i);
            if (child instanceof ChildRefreshable refreshable) refreshable.refresh(false);
        }
        managementAnimStates.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ensureChildState(child);
            // The add page is hidden for the whole overview and gets no transform.
            if (isAddPage(child)) {
                child.setVisibility(INVISIBLE);
                continue;
            }
            if (!isManagedPage(child)) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) continue;
            ContainerLayoutParams slot = (ContainerLayoutParams) lp;
            child.setVisibility(VISIBLE);
            applyCardStyle(child, getChildScale(child));
            int index = getPageIndexInOrder(child);
            // Each card starts where its page is on screen in the paged layout. With a width of
            // 1080, pageIndex 2 and scrollX 2160, startX is 0. It starts at scale 1 and alpha 1
            // and ends at the grid slot and card scale.
            int startX = slot.pageIndex * Math.max(1, getWidth()) - currentScrollX;
            int startY = -currentScrollY;
            int startOrigX = getChildLeft(child, index);
            int startOrigY = getChildTop(child, index) - overviewScrollY;
            float startOriginalScale = getChildScale(child);
            managementAnimStates.put(child, new ChildTransformState(startX, startY, 1f, 1f, startOrigX, startOrigY, startOriginalScale));
        }
        animationProgress = 0f;
        requestLayout();
        invalidate();
        // Animates from 0 to 1, and PageManagementRunnable handles completion.
        animateProgressTo(1f, new PageManagementRunnable(this, 1));
    }

    /**
     * Gives visible pages consecutive pageIndex values in global order. Hidden pages keep their
     * old index and are hidden only outside the overview. For pages A (visible), B (hidden) and C
     * (visible), A gets 0, C gets 1, the add page gets 2 and the page count override is 3.
     */
    public final void refreshPageOrder() {
        int nextPageIndex = 0;
        for (View view : getPageManagementPagesInGlobalOrder()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) continue;
            ContainerLayoutParams slot = (ContainerLayoutParams) lp;
            LauncherItemEntity data = getPageData(view);
            if (data == null) continue;
            if (data.visible) {
                slot.pageIndex = nextPageIndex++;
                if (!isPageManagementActive && view.getVisibility() != VISIBLE) {
                    view.setVisibility(VISIBLE);
                }
            } else if (!isPageManagementActive) {
                view.setVisibility(INVISIBLE);
            }
            // setLayoutParams is called again with the same object so the new index triggers a
            // layout.
            view.setLayoutParams(slot);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isAddPage(child)) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) continue;
            ContainerLayoutParams slot = (ContainerLayoutParams) lp;
            slot.pageIndex = nextPageIndex;
            LauncherItemEntity data = getPageData(child);
            if (data != null) {
                // The add page's screen is one past the highest screen of the managed pages.
                data.screen = getNextPageIndex();
            }
            child.setLayoutParams(slot);
        }
        // The page count covers only visible pages, plus one more when isDummyEnabled().
        setPageCountOverride(nextPageIndex + (isDummyEnabled() ? 1 : 0));
        requestLayout();
        invalidate();
    }

    /**
     * Starts the transition out of the overview. A call made while an exit is already running does
     * nothing. When the overview is not active, the callback runs at once.
     */
    public final void exitPageManagement(int selectedPage, boolean animate, ExitCallback callback) {
        if (!isPageManagementTransitioning || !isReversing) {
            if (!isPageManagementActive) {
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            stopScroll();
            // Any drag is cut short without animation, and the settle animator is cancelled
            // without its listeners, so only this exit's completion runs.
            endDrag(false);
            selectedPage = clampPageIndex(selectedPage);
            isLongPressPending = false;
            selectedPageIndex = selectedPage;
            releasePressedView();
            clearTouchTargets();
            if (settleAnimator != null) {
                ValueAnimator old = settleAnimator;
                settleAnimator = null;
                old.removeAllUpdateListeners();
                old.removeAllListeners();
                old.cancel();
            }
            managementAnimStates.clear();
            int currentScrollY = getScrollY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isAddPage(child)) {
                    ensureChildState(child);
                    child.setVisibility(INVISIBLE);
                    continue;
                }
                if (!isManagedPage(child)) continue;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (!(lp instanceof ContainerLayoutParams)) continue;
                ContainerLayoutParams slot = (ContainerLayoutParams) lp;
                ensureChildState(child);
                applyCardStyle(child, getChildScale(child));
                int index = getPageIndexInOrder(child);
                int targetX = getChildLeft(child, index);
                // The grid target subtracts the current scroll, and the scroll then resets to 0,
                // so cards start from where they are on screen.
                int targetY = getChildTop(child, index) - currentScrollY;
                float targetScale = getChildScale(child);
                // Hidden pages stay in place and fade out.
                LauncherItemEntity exitItem = getPageData(child);
                // Hidden pages keep their position and scale. Their alpha runs from 0.96 at
                // progress 1 to 0 at progress 0, so they fade out in place.
                if (exitItem != null && !exitItem.visible) {
                    float startX = targetX, startY = targetY;
                    managementAnimStates.put(child, new ChildTransformState(startX, startY, targetScale, 0f, startX, startY, targetScale));
                    continue;
                }
                // Progress goes from 1 to 0, so cards travel from the grid (to) to the paged
                // layout (from). The selected page ends at x 0; with selectedPage 1, a page with
                // pageIndex 3 and a width of 1080 ends at x 2160.
                int startX = (slot.pageIndex - selectedPage) * Math.max(1, getWidth());
                int startY = 0;
                managementAnimStates.put(child, new ChildTransformState(startX, startY, 1f, 1f, targetX, targetY, targetScale));
            }
            isPageManagementTransitioning = true;
            isReversing = true;
            onCompleteAction = callback;
            setBoundEdge(6, 0);
            setBoundEdge(7, 0);
            scrollTo(0, 0);
            requestLayout();
            invalidate();
            // ViewTransitionRunnable receives the selected page and the animate flag for
            // completion, and onCompleteAction holds the caller's callback until then.
            animateProgressTo(0f, new ViewTransitionRunnable(this, selectedPage, animate, 1));
            return;
        }
    }

    /**
     * Turns an index in global order into an index among visible pages. For A (visible), B
     * (hidden) and C (visible), global index 2 gives 1. A hidden or out-of-range index falls back
     * to selectedPageIndex clamped to the visible count.
     */
    public final int toSelectionIndex(int globalIndex) {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        int fallbackIndex = selectedPageIndex;
        int visibleIndex = 0;
        for (int i = 0; i < orderedViews.size(); i++) {
            LauncherItemEntity data = getPageData(orderedViews.get(i));
            if (pageManager.isWidgetItem(data) && data.visible) {
                if (i == globalIndex) {
                    return visibleIndex;
                }
                visibleIndex++;
            }
        }
        return AppUtils.clampIndex(fallbackIndex, pageManager.countVisibleWidgets(orderedViews, pageKeyProvider));
    }

    /**
     * In the overview, flings are vertical only and stay inside scrollBound. During a transition
     * they are ignored.
     */
    @Override
    public final void startFling(int velocityX, int velocityY) {
        if (!isPageManagementActive) {
            super.startFling(velocityX, velocityY);
            return;
        }
        if (isPageManagementTransitioning) {
            return;
        }

        int currentScrollY = getScrollY();
        int top = scrollBound.top;
        // An overscrolled position springs back over 0.6 ms per pixel, between 120 and 260 ms: 100
        // px takes 120 ms and 300 px takes 180 ms.
        if (currentScrollY < top) {
            int distance = top - currentScrollY;
            int duration = (int) Math.min(260f, Math.max(120f, Math.abs(distance) * 0.6f));
            scroller.startScroll(0, currentScrollY, 0, distance, duration);
            return;
        }
        int bottom = scrollBound.bottom;
        if (currentScrollY > bottom) {
            int distance = currentScrollY - bottom;
            int duration = (int) Math.min(260f, Math.max(120f, Math.abs(distance) * 0.6f));
            scroller.startScroll(0, currentScrollY, 0, -distance, duration);
            return;
        }
        // The velocity is negated because scrolling down moves content up.
        scroller.fling(0, currentScrollY, 0, -velocityY, 0, 0, top, bottom);
    }

    /**
     * Searches from the top of the drawing order for the visible page at the current page index,
     * and returns it only if it is a private page that is unlocked.
     */
    public final View findCurrentPageChild() {
        int page = getCurrentPageIndex();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) continue;
            if (((ContainerLayoutParams) lp).pageIndex != page) continue;
            if (!isPrivatePageUnlocked(getPageData(child))) continue;
            return child;
        }
        return null;
    }

    /**
     * Position of the view among visible managed pages in global order, or -1 when the view is
     * hidden or not managed.
     */
    public final int getVisiblePageIndex(View view) {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        int visibleIndex = 0;
        for (View candidate : orderedViews) {
            LauncherItemEntity data = getPageData(candidate);
            if (pageManager.isWidgetItem(data) && data.visible) {
                if (candidate == view) {
                    return visibleIndex;
                }
                visibleIndex++;
            }
        }
        return -1;
    }

    /**
     * Hit-tests the cards in content coordinates, from the top of the drawing order down so the
     * raised dragged card wins. It uses the animated position and the scaled card size.
     */
    public final View findChildAtPoint(float touchX, float touchY) {
        float x = touchX + getScrollX();
        float y = touchY + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
            if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;
            int index = getPageIndexInOrder(child);
            float left = getChildX(child, index);
            float top = getChildY(child, index);
            float right = getChildWidth(child) + left;
            float bottom = getChildHeight(child) + top;
            if (left <= x && x <= right && top <= y && y <= bottom) {
                return child;
            }
        }
        return null;
    }

    @Override
    public final boolean isOverScrollAllowed() {
        // No overscroll is allowed in the overview or during its transitions.
        return isPageManagementActive || isPageManagementTransitioning ? false : super.isOverScrollAllowed();
    }

    /**
     * Finds the page with the given pageIndex. Hidden managed pages are skipped because their
     * pageIndex keeps an old value; pages that are not managed match on pageIndex alone.
     */
    public final PageView findPageViewAt(int pageIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof PageView)) continue;
            PageView pageView = (PageView) child;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) continue;
            ContainerLayoutParams slot = (ContainerLayoutParams) lp;
            if ((!isManagedPage(child) || getPageData(child) == null || getPageData(child).visible) && slot.pageIndex == pageIndex) {
                return pageView;
            }
        }
        return null;
    }

    /**
     * During a transition the edges touched here are set to 0, so the transforms decide where
     * cards are. In the overview, the scrollable height is max(0, content height − view height);
     * content 3000 px tall in a 2000 px view can scroll 1000 px.
     */
    @Override
    public final void onBoundsChanged() {
        if (isPageManagementTransitioning) {
            setBoundEdge(6, 0);
            setBoundEdge(7, 0);
            return;
        }
        if (!isPageManagementActive) {
            super.onBoundsChanged();
            return;
        }
        setBoundEdge(6, 0);
        setBoundEdge(1, 0);
        setBoundEdge(3, Math.max(0, getContentHeight() - getHeight()));
    }

    /**
     * Hit-tests the square touch area around a badge, in content coordinates. The left case is the
     * remove badge, only on pages where isVisibleHomePage holds; the right case is the check
     * circle. A remove badge centred at (120, 340) with a touch size of 44 gives (98, 318, 142,
     * 362).
     */
    public final View findEdgeTouchedView(float touchX, float touchY, boolean leftCircle) {
        if (isDragging()) return null;

        int touchXInt = Math.round(touchX + getScrollX());
        int touchYInt = Math.round(touchY + getScrollY());

        Rect hitRect = new Rect();

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
            if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;

            int index = getPageIndexInOrder(child);

            CropArea config;
            if (leftCircle) {
                if (!isVisibleHomePage(child)) continue;

                Rect removeRect = new Rect();
                PageGridSpec spec = getGridSpec();
                int left = getChildX(child, index);
                int top = getChildY(child, index);
                int inset = spec.removeBadgeInset;
                int badgeLeft = left + inset;
                int badgeTop = top + inset;
                int badgeSize = spec.removeBadgeSize;
                removeRect.set(badgeLeft, badgeTop, badgeLeft + badgeSize, badgeSize + badgeTop);
                PageGridSpec touchSpec = getGridSpec();
                int half = Math.max(1, touchSpec.removeBadgeTouchSize) / 2;
                int cx = (removeRect.left + removeRect.right) / 2;
                int cy = (removeRect.top + removeRect.bottom) / 2;
                config = new CropArea(cx - half, cy - half, cx + half, cy + half, 2, false);
            } else {
                Rect iconRect = new Rect();
                getIconRect(child, index, iconRect);
                PageGridSpec spec = getGridSpec();
                int half = Math.max(1, spec.checkTouchSize) / 2;
                int cx = (iconRect.left + iconRect.right) / 2;
                int cy = (iconRect.top + iconRect.bottom) / 2;
                config = new CropArea(cx - half, cy - half, cx + half, cy + half, 2, false);
            }
            hitRect.set(config.left, config.top, config.right, config.bottom);
            if (hitRect.contains(touchXInt, touchYInt)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Positions children itself and returns true when it has done so. Outside the overview, hidden
     * managed pages are parked just off the left edge; inside it, every managed card is placed
     * from the drag, grid or transition state.
     */
    @Override
    public final boolean isChildIgnored(View child) {
        if (!isPageManagementActive) {
            if (isManagedPage(child)) {
                LauncherItemEntity data = getPageData(child);
                if (data == null || !data.visible) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof ContainerLayoutParams) {
                        ContainerLayoutParams slot = (ContainerLayoutParams) lp;
                        child.setVisibility(INVISIBLE);
                        // The parked x is one pixel left of minus the child's width, so a 1080 px
                        // page sits at −1081 and ends just before the visible area.
                        slot.x = -getMeasuredChildWidth(child) - 1;
                        slot.y = 0;
                        return true;
                    }
                }
            }
            // A visible managed page made invisible earlier is shown again once it is laid out
            // normally.
            if (isManagedPage(child) && child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        }
        ViewGroup.LayoutParams lp2 = child.getLayoutParams();
        if (!(lp2 instanceof ContainerLayoutParams)) {
            return false;
        }
        ContainerLayoutParams slot2 = (ContainerLayoutParams) lp2;
        if (isAddPage(child)) {
            ensureChildState(child);
            child.setVisibility(INVISIBLE);
            slot2.x = -getMeasuredChildWidth(child) - 1;
            slot2.y = 0;
            return true;
        }
        if (!isManagedPage(child)) {
            return false;
        }
        // During a drag, the dragged card follows the finger, sliding cards follow their
        // animation, and the rest sit at their current target slot.
        if (isDragging()) {
            int slotIndex = getPageIndexInOrder(child);
            int targetIndex = getDragTargetIndex(child, slotIndex);
            ChildAnimState anim = childAnimators.get(child);
            if (isDragActive && child == draggedView) {
                slot2.x = Math.round(dragX);
                slot2.y = Math.round(dragY);
            } else if (anim != null) {
                slot2.x = Math.round(lerp(anim.fromX, anim.toX, anim.progress));
                slot2.y = Math.round(lerp(anim.fromY, anim.toY, anim.progress));
            } else {
                slot2.x = getChildLeft(child, targetIndex);
                slot2.y = getChildTop(child, targetIndex);
            }
            resetChildTransform(child);
            return true;
        }
        if (!isPageManagementTransitioning || !managementAnimStates.containsKey(child)) {
            int slotIndex = getPageIndexInOrder(child);
            slot2.x = getChildLeft(child, slotIndex);
            slot2.y = getChildTop(child, slotIndex);
            resetChildTransform(child);
            return true;
        }

        ChildTransformState state = managementAnimStates.get(child);
        if (state == null) {
            return true;
        }
        float eased = clamp01(animationProgress);
        slot2.x = Math.round(lerp(state.fromX, state.toX, eased));
        slot2.y = Math.round(lerp(state.fromY, state.toY, eased));
        float scale = lerp(state.fromScale, state.toScale, eased);
        applyCardStyle(child, scale);

        // The scale pivots on the top-left corner, because slot.x and slot.y are the card's
        // top-left in grid space.
        child.setPivotX(0f);
        child.setPivotY(0f);
        child.setScaleX(scale);
        child.setScaleY(scale);
        // Alpha moves from the state's start alpha toward 0.96, the same alpha resetChildTransform
        // gives resting cards.
        float alpha = lerp(state.fromAlpha, 0.96f, eased);
        child.setAlpha(alpha);
        return true;
    }

    /**
     * Hit-tests the lock badge, using a square of lockBadgeTouchSize centred on the badge, in
     * content coordinates.
     */
    public final View findPageAtTouch(float touchX, float touchY) {
        if (isDragging()) return null;

        int touchXInt = Math.round(touchX + getScrollX());
        int touchYInt = Math.round(touchY + getScrollY());

        Rect hitRect = new Rect();

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
            if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;

            int index = getPageIndexInOrder(child);

            Rect boundsRect = new Rect();
            getDeleteButtonRect(child, index, boundsRect);
            PageGridSpec spec = getGridSpec();
            int half = Math.max(1, spec.lockBadgeTouchSize) / 2;
            int cx = (boundsRect.left + boundsRect.right) / 2;
            int cy = (boundsRect.top + boundsRect.bottom) / 2;
            CropArea config = new CropArea(cx - half, cy - half, cx + half, cy + half, 2, false);

            hitRect.set(config.left, config.top, config.right, config.bottom);
            if (hitRect.contains(touchXInt, touchYInt)) {
                return child;
            }
        }
        return null;
    }

    public final int getNewPageIndex() {
        return getNextPageIndex();
    }

    /**
     * Hit-tests a 56 dp square centred on the small card over the current unlocked private page.
     * This is larger than the 44 dp card drawn there. No hit is reported while a morph runs.
     */
    public final View findAddButtonAt(float px, float py) {
        if (focusMode != MODE_NONE) return null;
        View child = findCurrentPageChild();
        if (child == null) return null;
        float x = px + getScrollX(), y = py + getScrollY();
        RectF buttonRect = addButtonBounds;
        getDeleteButtonBounds(child, buttonRect);
        float buttonSize = LauncherUtils.dpToPxInt(56f);
        float cx = buttonRect.centerX(), cy = buttonRect.centerY();
        buttonRect.set(cx - buttonSize / 2f, cy - buttonSize / 2f, cx + buttonSize / 2f, cy + buttonSize / 2f);
        return buttonRect.left <= x && x <= buttonRect.right && buttonRect.top <= y && y <= buttonRect.bottom ? child : null;
    }

    /**
     * Allocates the seven card and badge paints with their fixed styles. The text paint is
     * centre-aligned because drawTextEllipsized passes the centre x.
     */
    public final void createPaints() {
        folderBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        folderBgPaint.setStyle(Paint.Style.FILL);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setColor(0xFFE7EDF7);
        lockFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockFillPaint.setStyle(Paint.Style.FILL);
        lockFillPaint.setColor(0xEE252B35);
        lockStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockStrokePaint.setStyle(Paint.Style.STROKE);
        lockStrokePaint.setColor(0x44FFFFFF);
        lockStrokePaint.setStrokeWidth(LauncherUtils.dpToPxInt(1f));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        lockIconFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockIconFillPaint.setStyle(Paint.Style.FILL);
        lockIconStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockIconStrokePaint.setStyle(Paint.Style.STROKE);
        lockIconStrokePaint.setStrokeWidth(LauncherUtils.dpToPxInt(1f));
    }

    @Override
    public final boolean isScrollListenerEnabled() {
        return !isPageManagementActive;
    }

    /**
     * Add pages use item type 5000003, the same value returned by getDefaultPageKind.
     */
    public final boolean isAddPage(View view) {
        LauncherItemEntity data = getPageData(view);
        return data != null && data.itemType == 5000003;
    }

    @Override
    public final BubbleView addPage(LauncherItemEntity data, int i, int i1, int i2) {
        // The order is refreshed after each add, so slot indices and the page count stay
        // consistent.
        BubbleView slot = super.addPage(data, i, i1, i2);
        refreshPageOrder();
        return slot;
    }

    public final boolean isManagedPage(View view) {
        return getPageManager().isWidgetItem(getPageData(view));
    }

    public final void refreshPages(boolean z) {
        super.updateScrollRange();
        refreshPageOrder();
    }

    /**
     * Uses Euclidean distance. With a slop of 16, a move of (12, 12) is 16.97 px and counts as
     * moved.
     */
    public final boolean hasMovedBeyondSlop(MotionEvent event) {
        return Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
    }

    public final boolean isDragging() {
        return isDragActive || isDragReleasing;
    }

    /**
     * Locked means a private (enabled) managed page whose id is not in privatePageIds, and
     * unlocked means one whose id is. Both are false for a page that is not private.
     */
    public final boolean isPrivatePageLocked(LauncherItemEntity data) {
        AppUtils pageManager = getPageManager();
        boolean unlocked = data != null && privatePageIds.contains(data.id);
        return pageManager.isWidgetItem(data) && data.enabled && !unlocked;
    }

    public final boolean isPrivatePageUnlocked(LauncherItemEntity data) {
        AppUtils pageManager = getPageManager();
        boolean unlocked = data != null && privatePageIds.contains(data.id);
        return pageManager.isWidgetItem(data) && data.enabled && unlocked;
    }

    public final boolean hasFolderMovedBeyondSlop(MotionEvent event) {
        return Math.hypot(event.getX() - folderDownX, event.getY() - folderDownY) > touchSlop;
    }

    @Override
    public final int getPageKind() {
        return 1000;
    }

    public final int getFirstPageOffset() {
        return 0;
    }

    /**
     * One more than the highest screen number among managed pages, or 0 when there are none.
     */
    public final int getNextPageIndex() {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        int maxIndex = -1;
        for (View view : orderedViews) {
            LauncherItemEntity data = getPageData(view);
            if (pageManager.isWidgetItem(data)) {
                maxIndex = Math.max(maxIndex, data.screen);
            }
        }
        return maxIndex + 1;
    }

    @Override
    public final long getDefaultContainerId() {
        // Returns 0 when no workspace model is available.
        WorkspaceManager store = LauncherUtils2.getWorkspaceModel(host, "WorkSpace.dummyContainerId", true);
        if (store == null) {
            return 0L;
        }
        // The home container (type 200) of the loaded workspace.
        return ((LauncherItemEntity) store.getItemsOfType(200).get(0)).id;
    }

    @Override
    public final int getDefaultPageKind() {
        return 5000003;
    }

    @Override
    public final boolean isDummyEnabled() {
        return true;
    }

    @Override
    public final boolean useBubbleStyle() {
        return true;
    }

    @Override
    public final int getDummyPageWidth() {
        return 0;
    }

    @Override
    public final int getDummyPageHeight() {
        return 1;
    }

    /**
     * Moves the overview selection to a visible index, only while the overview is idle. Any press,
     * long press or drag is dropped first. With 5 visible pages, a target of 9 gives 4.
     * PageManagementRunnable is then posted.
     */
    public final void setPageManagementSelection(int targetIndex) {
        if (!isPageManagementActive || isPageManagementTransitioning) {
            return;
        }

        isLongPressPending = false;
        cancelLongPress();
        endDrag(true);
        releasePressedView();
        clearTouchTargets();

        int selectionCount = getVisibleHomePageCount();
        int clampedIndex = selectionCount <= 0 ? 0 : Math.max(0, Math.min(targetIndex, selectionCount - 1));
        selectedPageIndex = clampedIndex;
        hasPendingSelection = false;

        refreshPageOrder();
        requestLayout();
        invalidate();
        post(new PageManagementRunnable(this, 2));
    }

    public final int getAddPageScreenIndex() {
        return getNextPageIndex();
    }

    /**
     * Vertical space one grid row needs without the row spacing: the scaled card height, the check
     * gap and the larger of the check size and the check touch size.
     */
    public final int getChildSlotHeight(View child) {
        PageGridSpec spec = getGridSpec();
        int availableWidth = getWidth();
        int childW = getMeasuredChildWidth(child);
        int childH = getMeasuredChildHeight(child);
        float height = Math.max(1, childH);
        float scale = childW > 0 ? Math.min(1.0f, ScaleUtils.scale(spec.getPlayableWidth(availableWidth, childW), spec.cardWidthScale, 1) * 1.0f / childW) : 1.0f;
        int itemHeight = ScaleUtils.scale(scale, height, 1) + spec.checkGap;
        return Math.max(spec.checkSize, spec.checkTouchSize) + itemHeight;
    }

    @Override
    public final Rect getPagePadding() {
        BaseActivity host = this.host;
        int horizontal = host.pageMetrics.getHorizontalInset();
        return new Rect(horizontal, host.pageMetrics.getVerticalInset(), horizontal, host.pageMetrics.getVerticalInset());
    }

    /**
     * The bottom of the lowest slot (using drag target slots, so it tracks a reorder in progress)
     * plus the same top inset as getChildTop, added again as bottom margin.
     */
    public final int getContentHeight() {
        int baseContentHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !isManagedPage(child)) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (!(lp instanceof ContainerLayoutParams)) {
                continue;
            }

            int index = getPageIndexInOrder(child);
            index = getDragTargetIndex(child, index);

            int top = getChildTop(child, index);
            int height = getChildSlotHeight(child);
            baseContentHeight = Math.max(baseContentHeight, height + top);
        }

        PageGridSpec spec = getGridSpec();
        int containerHeight = getHeight();
        int topInset = spec.topPadding;
        int bottomInset = containerHeight > 0 && spec.fadeLength > 0
                ? Math.max(1, Math.min(spec.fadeLength, containerHeight / 2))
                : 0;
        int contentHeight = Math.max(topInset, bottomInset + spec.fadeGap);
        return baseContentHeight + contentHeight;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The edge fade applies only in or around the overview when the content is taller than the
        // view; otherwise drawing goes straight through.
        if (!isPageManagementActive && !isPageManagementTransitioning || getContentHeight() <= getHeight()) {
            drawPageManagementOverlay(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        PageGridSpec spec = getGridSpec();
        int fadeSize;
        if (height > 0 && spec.fadeLength > 0) {
            // The fade band is fadeLength but at most half the height: 72 px in a 2000 px view, 50
            // px in a 100 px view.
            fadeSize = Math.max(1, Math.min(spec.fadeLength, height / 2));
        } else {
            fadeSize = 0;
        }
        if (width > 0 && height > 0 && fadeSize > 0) {
            // Fade out the top and bottom edges of the scrolling overview.
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            float top = scrollY;
            float left = scrollX;
            // The layer covers the visible viewport in content coordinates, so the DST_IN
            // rectangles thin out only what has already been drawn at the top and bottom edges.
            int saveLayer = canvas.saveLayer(left, top, scrollX + width, scrollY + height, null);
            drawPageManagementOverlay(canvas);
            if (fadePaint == null) {
                fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            }
            // The gradients are rebuilt only when the size or the fade band changes. The top
            // gradient runs from transparent to opaque, and the bottom one the other way.
            if (width != lastFadeWidth || height != lastFadeHeight || fadeSize != lastFadeSize || leftFadeGradient == null || rightFadeGradient == null) {
                lastFadeWidth = width;
                lastFadeHeight = height;
                lastFadeSize = fadeSize;
                leftFadeGradient = new LinearGradient(0f, 0f, 0f, fadeSize, 0, 0xFF000000, Shader.TileMode.CLAMP);
                rightFadeGradient = new LinearGradient(0f, height - fadeSize, 0f, height, 0xFF000000, 0, Shader.TileMode.CLAMP);
            }
            if (fadePaint != null && leftFadeGradient != null && rightFadeGradient != null) {
                int save = canvas.save();
                canvas.translate(left, top);
                fadePaint.setShader(leftFadeGradient);
                canvas.drawRect(0f, 0f, width, fadeSize, fadePaint);
                fadePaint.setShader(rightFadeGradient);
                canvas.drawRect(0f, height - fadeSize, width, height, fadePaint);
                fadePaint.setShader(null);
                canvas.restoreToCount(save);
            }
            canvas.restoreToCount(saveLayer);
            return;
        }
        drawPageManagementOverlay(canvas);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only locked private pages are intercepted. Their content is never drawn, and a card is
        // drawn in its place.
        if (child.getVisibility() != VISIBLE || !isManagedPage(child) || !isPrivatePageLocked(getPageData(child))) {
            return super.drawChild(canvas, child, drawingTime);
        }
        if (!arePaintsReady()) {
            return true;
        }

        RectF bounds = childDrawBounds;
        bounds.setEmpty();
        // In or around the overview, the bounds follow the transition or the grid slot (including
        // the focus scale for the dragged card). Otherwise the child's layout rectangle is used.
        boolean useOverviewBounds = isPageManagementActive || isPageManagementTransitioning;
        if (useOverviewBounds) {
            int index = getPageIndexInOrder(child);
            if (isPageManagementTransitioning && managementAnimStates.containsKey(child)) {
                ChildTransformState state = managementAnimStates.get(child);
                float eased = clamp01(animationProgress);
                float left = lerp(state.fromX, state.toX, eased);
                float top = lerp(state.fromY, state.toY, eased);
                float scale = lerp(state.fromScale, state.toScale, eased);
                bounds.set(left, top, getMeasuredChildWidth(child) * scale + left, getMeasuredChildHeight(child) * scale + top);
            } else {
                float left = getChildX(child, index);
                float top = getChildY(child, index);
                float scale = getChildScale(child);
                if (child == focusedView) scale *= focusScale;
                bounds.set(left, top, getMeasuredChildWidth(child) * scale + left, getMeasuredChildHeight(child) * scale + top);
            }
        } else {
            bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
        if (bounds.width() <= 0f || bounds.height() <= 0f) {
            return true;
        }
        if (useOverviewBounds) {
            // The card background fades in with the overview progress, so it is absent in the
            // paged layout.
            float bgProgress = !isPageManagementActive ? 0f : (!isPageManagementTransitioning ? 1f : clamp01(animationProgress));
            if (bgProgress > 0f) {
                boolean pressed = child.isPressed();
                folderBgPaint.setColor(withAlphaScale(getContext().getColor(pressed ? R.color.common_folder_background_pressed : R.color.common_folder_background), bgProgress));
                PageGridSpec spec = getGridSpec();
                float cardRadius = Math.round(spec.cardRadius / Math.max(0.01f, 1.0f));
                canvas.drawRoundRect(bounds, cardRadius, cardRadius, folderBgPaint);
            }
        }
        // The lock card shrinks to 0.6 of its size while the overview opens.
        float currentIconProgress = 0f;
        if (useOverviewBounds) {
            if (!isPageManagementTransitioning) {
                if (isPageManagementActive) {
                    currentIconProgress = 1f;
                }
            } else {
                currentIconProgress = clamp01(animationProgress);
            }
        }
        // With the overview halfway open, the card is drawn at 0.8 of the centred card: a 272 px
        // card becomes 217.6 px wide. morphT fades the title in as the overview closes.
        float iconScale = lerp(1.0f, 0.6f, currentIconProgress);
        float morphT = 1f - currentIconProgress;
        float cardScale = clamp01(iconScale);
        RectF cardBounds = childScaledBounds;
        computeCenteredBounds(bounds, cardBounds);
        float shrink = clamp01(cardScale);
        if (!(shrink >= 0.999f)) {
            float centerX = cardBounds.centerX();
            float centerY = cardBounds.centerY();
            float halfWidth = cardBounds.width() * shrink / 2f;
            float halfHeight = cardBounds.height() * shrink / 2f;
            cardBounds.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }
        drawPageCard(canvas, cardBounds, cardScale, morphT, child == pressedFolderView && isFolderPressedHighlighted && !isFolderPressedTouch, false);
        return true;
    }

    /**
     * The same priority applies as in isChildIgnored: the dragged card follows the finger, a
     * sliding card follows its animation, and other cards use their drag target slot. During a
     * transition it uses the interpolated start and end, otherwise the grid slot.
     */
    public final int getChildX(View child, int index) {
        if (isDragging()) {
            if (isDragActive && child == draggedView) {
                return Math.round(dragX);
            }
            ChildAnimState anim = childAnimators.get(child);
            if (anim != null) {
                return Math.round(lerp(anim.fromX, anim.toX, anim.progress));
            }
            return getChildLeft(child, getDragTargetIndex(child, index));
        }
        if (isPageManagementTransitioning) {
            ChildTransformState st = managementAnimStates.get(child);
            if (st != null) {
                float eased = clamp01(animationProgress);
                return Math.round(lerp(st.fromX, st.toX, eased));
            }
        }
        return getChildLeft(child, index);
    }

    @Override
    public final BubbleView removePage(LauncherItemEntity data) {
        BubbleView slot = super.removePage(data);
        // The removed page's unlock state is forgotten, and a morph of that page is stopped, so no
        // stale id stays behind.
        privatePageIds.remove(data.id);
        if (animatingPageId == data.id) {
            cancelPageFocus();
        }
        refreshPageOrder();
        return slot;
    }

    public final int getChildY(View child, int index) {
        if (isDragging()) {
            if (isDragActive && child == draggedView) {
                return Math.round(dragY);
            }
            ChildAnimState anim = childAnimators.get(child);
            if (anim != null) {
                return Math.round(lerp(anim.fromY, anim.toY, anim.progress));
            }
            return getChildTop(child, getDragTargetIndex(child, index));
        }
        if (isPageManagementTransitioning) {
            ChildTransformState st = managementAnimStates.get(child);
            if (st != null) {
                float eased = clamp01(animationProgress);
                return Math.round(lerp(st.fromY, st.toY, eased));
            }
        }
        return getChildTop(child, index);
    }

    /**
     * Built once on first use from dp values and reused by all geometry methods.
     */
    public final PageGridSpec getGridSpec() {
        if (gridSpec == null) {
            gridSpec = new PageGridSpec(LauncherUtils.dpToPxInt(16f), LauncherUtils.dpToPxInt(32f), LauncherUtils.dpToPxInt(12f),
                    LauncherUtils.dpToPxInt(28f), LauncherUtils.dpToPxInt(18f), LauncherUtils.dpToPxInt(28f),
                    LauncherUtils.dpToPxInt(44f), LauncherUtils.dpToPxInt(-6f), LauncherUtils.dpToPxInt(28f),
                    LauncherUtils.dpToPxInt(44f), LauncherUtils.dpToPxInt(-6f), LauncherUtils.dpToPxInt(24f),
                    LauncherUtils.dpToPxInt(44f), LauncherUtils.dpToPxInt(8f), LauncherUtils.dpToPxInt(72f),
                    LauncherUtils.dpToPxInt(10f));
        }
        return gridSpec;
    }

    @Override
    public PageView getCurrentPage() {
        // Prefers the page at the current index found by findPageViewAt, and falls back to the
        // base lookup when none matches.
        PageView page = findPageViewAt(getCurrentPageIndex());
        if (page == null) {
            return super.getCurrentPage();
        }
        return page;
    }

    @Override
    public PageView getCurrentPageSafely() {
        PageView page = findPageViewAt(getCurrentPageIndex());
        if (page == null) {
            return super.getCurrentPageSafely();
        }
        return page;
    }

    /**
     * During a drag, the answer is the drop target converted to a visible index. After a scroll,
     * it picks the row closest to the viewport centre. If that row differs from the selected
     * page's row, it takes the card in that row nearest the centre, otherwise it keeps
     * selectedPageIndex.
     */
    public int getPageManagementSelectedIndex() {
        if (isDragging() && targetDropIndex >= 0) {
            int selection = toSelectionIndex(targetDropIndex);
            return clampPageIndex(selection);
        }
        // After scrolling, prefer the page nearest to the viewport center.
        if (isPageManagementActive && !isPageManagementTransitioning
                && hasPendingSelection) {
            int pageIndex = clampPageIndex(selectedPageIndex);
            PageGridSpec spec = getGridSpec();
            // Rows come from the global slot index divided by the column count, the same rule
            // getChildTop uses.
            int selectedRow = Math.max(0, getChildIndexForPage(pageIndex)) / spec.columns;
            float scrollY = getScrollY();
            float viewportCenterY = getHeight() / 2f + scrollY;
            float bestCenterDistance = Float.MAX_VALUE;
            float bestRowDistance = Float.MAX_VALUE;
            int bestRow = selectedRow;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
                if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;
                LauncherItemEntity itemBase2 = getPageData(child);
                if (itemBase2 != null && !itemBase2.visible) continue;
                int index = getDragTargetIndex(child, getPageIndexInOrder(child));
                float top = getChildTop(child, index);
                float height = getChildSlotHeight(child);
                float rowDistance = Math.abs(height / 2f + top - viewportCenterY);
                if (rowDistance < bestRowDistance) {
                    bestRow = Math.max(0, index) / getGridSpec().columns;
                    bestRowDistance = rowDistance;
                }
            }
            if (selectedRow == bestRow) {
                return pageIndex;
            }
            int bestPageIndex = pageIndex;
            float scrollX = getScrollX();
            float viewportCenterX = getWidth() / 2f + scrollX;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE || !isManagedPage(child)) continue;
                if (!(child.getLayoutParams() instanceof ContainerLayoutParams)) continue;
                LauncherItemEntity itemBase2 = getPageData(child);
                if (itemBase2 != null && !itemBase2.visible) continue;
                int index = getDragTargetIndex(child, getPageIndexInOrder(child));
                if (Math.max(0, index) / getGridSpec().columns != bestRow) continue;
                float left = getChildLeft(child, index);
                float width = getChildWidth(child);
                float centerX = width / 2f + left;
                float top = getChildTop(child, index);
                float height = getChildSlotHeight(child);
                float centerY = height / 2f + top;
                float dx = centerX - viewportCenterX, dy = centerY - viewportCenterY;
                float centerDistance = dy * dy + dx * dx;
                if (centerDistance < bestCenterDistance) {
                    bestPageIndex = getVisiblePageIndex(child);
                    bestCenterDistance = centerDistance;
                }
            }
            return clampPageIndex(bestPageIndex);
        }
        return selectedPageIndex;
    }

    @Override
    public int getValidPageCount() {
        return getVisibleHomePageCount();
    }

    @Override
    public final int getDefaultScrollOrientation() {
        return 1;
    }

    /**
     * Turns a visible index into a global order index. For A (visible), B (hidden) and C
     * (visible), visible index 1 gives 2. Out-of-range input gives 0.
     */
    public final int getChildIndexForPage(int pageIndex) {
        AppUtils pageManager = getPageManager();
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        int onlyPageCount = 0;
        for (int index = 0; index < orderedViews.size(); index++) {
            View child = orderedViews.get(index);
            LauncherItemEntity data = getPageData(child);
            if (!pageManager.isWidgetItem(data) || !data.visible) continue;
            if (onlyPageCount == pageIndex) return index;
            onlyPageCount++;
        }
        return 0;
    }

    @Override
    public final int getPageGroupId() {
        return 200;
    }

    /**
     * Returns 0 when the view is not in the ordered list, which cannot be told apart from the
     * first slot.
     */
    public final int getPageIndexInOrder(View view) {
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        for (int i = 0; i < orderedViews.size(); i++) {
            if (orderedViews.get(i) == view) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The column is the slot index modulo the column count. A column moves right by the playable
     * width plus the column spacing, and the card is centred in it. With a padding of 40, a
     * playable width of 400, a spacing of 20 and a card 360 wide, column 1 starts at 40 + 420 + 20
     * = 480.
     */
    public final int getChildLeft(View child, int index) {
        PageGridSpec spec = getGridSpec();
        int availableWidth = getWidth();
        int childW = getMeasuredChildWidth(child);
        int playableWidth = spec.getPlayableWidth(availableWidth, childW);
        int spacedIconWidth = ScaleUtils.scale(spec.getPlayableWidth(availableWidth, childW), spec.cardWidthScale, 1);
        int horizontalPadding = spec.horizontalPadding;
        int column = Math.max(0, index) % spec.columns;
        int packedWidth = (playableWidth + spec.columnSpacing) * column + horizontalPadding;
        int centeredInset = Math.max(0, (playableWidth - spacedIconWidth) / 2);
        return centeredInset + packedWidth;
    }

    /**
     * The row stride is the check area, the scaled card height, the check gap and the row spacing.
     * The grid starts below the larger of topPadding and the fade band plus fadeGap, so the first
     * row is not faded. With a stride of 500, an inset of 100 and 2 columns, slot 5 is in row 2 at
     * 1100.
     */
    public final int getChildTop(View child, int index) {
        PageGridSpec spec = getGridSpec();
        int containerHeight = getHeight();
        int availableWidth = getWidth();
        int childW = getMeasuredChildWidth(child);
        int childH = getMeasuredChildHeight(child);
        int topInset = spec.topPadding;
        int bottomInset = containerHeight > 0 && spec.fadeLength > 0
                ? Math.max(1, Math.min(spec.fadeLength, containerHeight / 2))
                : 0;
        int contentTopInset = Math.max(topInset, bottomInset + spec.fadeGap);
        int row = Math.max(0, index) / spec.columns;
        float height = Math.max(1, childH);
        float scale = childW > 0 ? Math.min(1.0f, ScaleUtils.scale(spec.getPlayableWidth(availableWidth, childW), spec.cardWidthScale, 1) * 1.0f / childW) : 1.0f;
        int itemHeight = ScaleUtils.scale(scale, height, 1) + spec.checkGap;
        return (Math.max(spec.checkSize, spec.checkTouchSize) + itemHeight + spec.rowSpacing) * row + contentTopInset;
    }

    /**
     * Created lazily on first use and shared by all page checks.
     */
    public final AppUtils getPageManager() {
        if (pageManager == null) {
            pageManager = new AppUtils(17);
        }
        return pageManager;
    }

    public final void applyCardStyle(View view, float scale) {
        ChildLayoutState original = childLayoutStates.get(view);
        PageGridSpec spec = getGridSpec();
        // The radius is divided by the scale because the view is scaled afterwards. A radius of 30
        // at scale 0.333 becomes 90 in view space and shows as 30 on screen.
        int cardRadius = Math.round(spec.cardRadius / Math.max(0.01f, scale));
        float effectiveProgress;
        // The card background alpha follows the overview progress, so the cards show no background
        // in the paged layout.
        if (!isPageManagementActive) {
            effectiveProgress = 0f;
        } else if (!isPageManagementTransitioning) {
            effectiveProgress = 1f;
        } else {
            effectiveProgress = clamp01(animationProgress);
        }

        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(withAlphaScale(getContext()
                .getColor(R.color.common_folder_background_pressed), effectiveProgress));
        pressedDrawable.setCornerRadius(cardRadius);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(withAlphaScale(getContext()
                .getColor(R.color.common_folder_background), effectiveProgress));
        normalDrawable.setCornerRadius(cardRadius);
        drawable.addState(new int[0], normalDrawable);

        view.setBackground(drawable);
        // The padding is restored from the first-seen state because setBackground can apply the
        // drawable's padding.
        if (original != null) {
            view.setPadding(original.paddingLeft, original.paddingTop, original.paddingRight, original.paddingBottom);
        }
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundOutlineProvider(cardRadius));
    }

    /**
     * Measured height scaled by the same factor as getChildScale: the card width divided by the
     * measured width, at most 1.
     */
    public final int getChildHeight(View child) {
        PageGridSpec spec = getGridSpec();
        int availableWidth = getWidth();
        int childW = getMeasuredChildWidth(child);
        int childH = getMeasuredChildHeight(child);
        float height = Math.max(1, childH);
        float scale = childW > 0 ? Math.min(1.0f, ScaleUtils.scale(spec.getPlayableWidth(availableWidth, childW), spec.cardWidthScale, 1) * 1.0f / childW) : 1.0f;
        return ScaleUtils.scale(scale, height, 1);
    }

    /**
     * Gives a resting card its grid scale (times the focus scale when focused) and alpha 0.96,
     * around the top-left pivot used by layout.
     */
    public final void resetChildTransform(View view) {
        ensureChildState(view);
        float scale = getChildScale(view) * (view == focusedView ? focusScale : 1f);
        applyCardStyle(view, scale);
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(0.96f);
    }

    /**
     * Card width: the playable width scaled by spec.cardWidthScale.
     */
    public final int getChildWidth(View child) {
        PageGridSpec spec = getGridSpec();
        return ScaleUtils.scale(spec.getPlayableWidth(getWidth(), getMeasuredChildWidth(child)), spec.cardWidthScale, 1);
    }

    /**
     * Clears the delayed long-press task and its target, whether or not one is pending.
     */
    public final void cancelLongPress() {
        if (longPressTask != null) {
            removeCallbacks(longPressTask);
        }
        longPressTask = null;
        longPressTarget = null;
    }

    /**
     * Lock badge square inside the card's top-right corner, inset by lockBadgeInset and placed
     * from the card's current, possibly animated, position.
     */
    public final void getDeleteButtonRect(View child, int slotIndex, Rect out) {
        PageGridSpec spec = getGridSpec();
        int left = getChildX(child, slotIndex);
        int top = getChildY(child, slotIndex);
        int right = getChildWidth(child) + left;
        int actionSize = spec.lockBadgeSize;
        int inset = spec.lockBadgeInset;
        int badgeLeft = right - actionSize - inset;
        int badgeTop = top + inset;
        out.set(badgeLeft, badgeTop, badgeLeft + actionSize, actionSize + badgeTop);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change in the overview posts a PageManagementRunnable, since the grid geometry
        // depends on the width and height.
        if (isPageManagementActive) {
            post(new PageManagementRunnable(this, 3));
        }
    }

    /**
     * Works on a copy of the states, then clears the map. Each animator loses its listeners before
     * cancel, so no slide end action runs.
     */
    public final void cancelAllChildAnimations() {
        for (ChildAnimState state : new ArrayList<>(childAnimators.values())) {
            ValueAnimator a = state.animator;
            if (a == null) continue;
            state.animator = null;
            a.removeAllUpdateListeners();
            a.removeAllListeners();
            a.cancel();
        }
        childAnimators.clear();
    }

    /**
     * Returns the slot recorded at drag start, the order index when no slot was recorded, or 0 for
     * views without container layout params.
     */
    public final int getOriginalIndex(View view) {
        Integer cached = originalChildIndices.get(view);
        if (cached != null) {
            return cached;
        }
        if (view.getLayoutParams() instanceof ContainerLayoutParams) {
            return getPageIndexInOrder(view);
        }
        return 0;
    }

    /**
     * Ends or abandons a drag without committing anything here. With animate, the card scales back
     * to 1.0; without it, the focus scale is dropped at once. When no drag is running, only the
     * focus reset is applied, and only when not animating.
     */
    public final void endDrag(boolean animate) {
        cancelLongPress();
        if (!isDragging()) {
            if (!animate) cancelFocusAnimation(true);
            return;
        }
        View view = draggedView;

        requestDisallowInterceptTouchEvent(false);
        beginDragSession();
        cancelAllChildAnimations();
        if (animate) {
            animateFocusScale(view, 1.0f, 140L, InterpolatorCache.getPathInterpolator(2.0f));
        } else {
            cancelFocusAnimation(true);
        }
        isDragActive = false;
        isDragReleasing = false;
        draggedView = null;
        dragOriginIndex = -1;
        targetDropIndex = -1;
        dragX = 0f;
        dragY = 0f;
        dragOrderedChildren.clear();
        originalChildIndices.clear();
        currentChildIndices.clear();
        releasePressedView();
        clearTouchTargets();
        requestLayout();
        invalidate();
    }

    /**
     * The slot a page occupies during a reorder, or fallbackIndex when no drag map entry exists.
     */
    public final int getDragTargetIndex(View view, int fallbackIndex) {
        Integer target = currentChildIndices.get(view);
        return target == null ? fallbackIndex : target;
    }

    /**
     * Stops the focus scale animator. With restoreFocus false, the focused view and its current
     * scale stay, so animateFocusScale can continue from them.
     */
    public final void cancelFocusAnimation(boolean restoreFocus) {
        ValueAnimator animator = focusScaleAnimator;
        boolean needsLayout = animator != null || focusedView != null || Math.abs(focusScale - 1f) > 0.001f;
        focusScaleAnimator = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        if (restoreFocus) {
            focusedView = null;
            focusScale = 1f;
            if (needsLayout) {
                requestLayout();
                invalidate();
            }
        }
    }

    /**
     * Card width divided by the measured width, capped at 1. A 1080 px page shown as a 360 px card
     * gives 0.333. An unmeasured child gives 1.
     */
    public final float getChildScale(View child) {
        PageGridSpec spec = getGridSpec();
        int availableWidth = getWidth();
        int childW = getMeasuredChildWidth(child);
        if (childW <= 0) return 1f;
        return Math.min(1f, ScaleUtils.scale(spec.getPlayableWidth(availableWidth, childW), spec.cardWidthScale, 1) * 1.0f / childW);
    }

    /**
     * Stops the morph and resets its id, mode and progress even when no animator exists.
     */
    public final void cancelPageFocus() {
        ValueAnimator animator = pageFocusAnimator;
        pageFocusAnimator = null;
        animatingPageId = -1L;
        focusMode = MODE_NONE;
        pageSwitchProgress = 0f;
        if (animator == null) {
            return;
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.cancel();
    }

    /**
     * Check circle centred horizontally below the card, checkGap under it and centred vertically
     * in a band as tall as the larger of the check size and the check touch size.
     */
    public final void getIconRect(View child, int slotIndex, Rect out) {
        PageGridSpec spec = getGridSpec();
        int left = getChildX(child, slotIndex);
        int top = getChildY(child, slotIndex);
        int width = getChildWidth(child);
        int height = getChildHeight(child);
        int iconSize = spec.checkSize;
        int iconLeft = (width - iconSize) / 2 + left;
        int slotTop = top + height + spec.checkGap;
        int iconTop = (Math.max(iconSize, spec.checkTouchSize) - iconSize) / 2 + slotTop;
        out.set(iconLeft, iconTop, iconLeft + iconSize, iconSize + iconTop);
    }

    public void setOnPageManagementListener(PageManagementListener listener) {
        pageManagementListener = listener;
    }

    /**
     * Clamps against the visible page count, so selections never refer to hidden pages.
     */
    public final int clampPageIndex(int index) {
        return AppUtils.clampIndex(index, getVisibleHomePageCount());
    }

    /**
     * Forgets the badges hit on touch-down, so a later release cannot fire their actions.
     */
    public final void clearTouchTargets() {
        leftTouchedView = null;
        rightTouchedView = null;
        centerTouchedView = null;
    }

    public final void releasePressedView() {
        View pressedPage = pressedView;
        if (pressedPage == null) return;
        pressedPage.setPressed(false);
        pressedView = null;
    }

    /**
     * Resets the base controller's dragging, touch and release state. Drag start, release and end
     * call this so base scrolling stays out of the card drag.
     */
    public final void beginDragSession() {
        controller.setDragging(false);
        controller.cancel();
        controller.clearTouchState();
        controller.release(this);
    }

    public final boolean supportsPageManagement() {
        return true;
    }

    /**
     * Clears the card press state and redraws only if something was set.
     */
    public final void clearFolderPress() {
        boolean wasActive = pressedFolderView != null || isFolderPressedHighlighted;
        pressedFolderView = null;
        isFolderPressedTouch = false;
        isFolderPressedHighlighted = false;
        if (wasActive) {
            invalidate();
        }
    }

    /**
     * Uses the laid-out height, then the measured height, then the layout params height (so
     * negative match or wrap constants are skipped), then the container height, and is never below
     * 1.
     */
    public final int getMeasuredChildHeight(View child) {
        int height = child.getHeight();
        if (height <= 0) {
            height = child.getMeasuredHeight();
        }
        if (height <= 0 && child.getLayoutParams() != null) {
            height = child.getLayoutParams().height;
        }
        if (height <= 0) {
            height = getHeight();
        }
        return Math.max(1, height);
    }

    public final void setPageVisibility(LauncherItemEntity data, boolean visible) {
        if (data.itemType == 1000 && data.visible != visible) {
            // The last visible page cannot be hidden.
            if (!visible && getVisibleHomePageCount() <= 1) {
                invalidate();
                return;
            }
            // Memory is updated and the order refreshed first; the store write then runs on
            // the database executor (DaoBase.post), and only when a workspace model is present.
            data.visible = visible;
            refreshPageOrder();
            WorkspaceManager store = LauncherUtils2.getWorkspaceModel(host, "WorkSpace.commitPageManagementVisibleChange", true);
            if (store != null) {
                ListUtils callback = new ListUtils(29);
                if (data.itemType == 1000) {
                    data.visible = visible;
                    long pageId = data.id;
                    HomeMetadataDao dao = LauncherDatabase.getInstance(true).getHomeMetadataDao();
                    DaoBase.post(new VisibilityUpdateTask(dao, pageId, visible, callback, 0));
                }
            }
            // In the overview, showing or hiding a page changes the grid, so layout and the scroll
            // bounds are recomputed.
            if (isPageManagementActive) {
                requestLayout();
                onBoundsChanged();
                invalidate();
            }
        }
    }

    /**
     * Uses the laid-out width, then the measured width, then the layout params width, then the
     * container width, and is never below 1.
     */
    public final int getMeasuredChildWidth(View child) {
        int width = child.getWidth();
        if (width <= 0) {
            width = child.getMeasuredWidth();
        }
        if (width <= 0 && child.getLayoutParams() != null) {
            width = child.getLayoutParams().width;
        }
        if (width <= 0) {
            width = getWidth();
        }
        return Math.max(1, width);
    }

    /**
     * Scroll offset that centres a slot vertically. With a slot top of 1100, a slot height of 500
     * and a view height of 2000, it is 1100 − 750 = 350, clamped to the scrollable range.
     */
    public final int getScrollTargetForPage(int pageIndex) {
        int selectablePageCount = getPageManagementPageCount();
        int selectedPage = AppUtils.clampIndex(pageIndex, selectablePageCount);
        List<View> orderedViews = getPageManagementPagesInGlobalOrder();
        View pageView = selectedPage >= 0 && selectedPage < orderedViews.size() ? orderedViews.get(selectedPage) : null;
        int maxScrollY = Math.max(0, getContentHeight() - getHeight());
        if (pageView == null) {
            return Math.max(0, Math.min(overviewScrollY, maxScrollY));
        }
        int pageTop = getChildTop(pageView, selectedPage);
        int pageHeight = getChildSlotHeight(pageView);
        int targetScrollY = pageTop - Math.max(0, (getHeight() - pageHeight) / 2);
        return Math.max(0, Math.min(targetScrollY, maxScrollY));
    }

    /**
     * Stores the view's layout state only on first sight, so later style changes cannot overwrite
     * the original padding.
     */
    public final void ensureChildState(View view) {
        if (childLayoutStates.containsKey(view)) {
            return;
        }
        childLayoutStates.put(view, new ChildLayoutState(view));
    }
}
