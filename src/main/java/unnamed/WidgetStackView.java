/*
 * Shows a stack of item views one page at a time and pages between them by swipe along an
 * orientation stored in the item's metadata. bind and onAttachedToWindow feed reloadStack, which
 * finds the child entry of item type 5001 under the stack's item, listens on it and rebuilds the
 * child views, reusing old views by id. A vertical or horizontal swipe is detected in
 * onInterceptTouchEvent or onTouchEvent through computeTouchState; dragging moves the current and
 * adjacent pages, and release hands off to scrollToPage's animator. A down inside the highlight
 * bounds instead starts a drag of the whole stack. onDraw and dispatchDraw paint a fading
 * background and page dots whose alpha the swipe animates, and onDetachedFromWindow undoes every
 * listener, animator and transform.
 */
package unnamed;

import utils.HapticUtils;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Many of the interface overrides forward to the ItemWrapper delegate, which holds the bound
 * metadata (delegate.item), or rebuild the pages through reloadStack.
 */
public final class WidgetStackView extends AlignGridContainer implements Deletable, DrawerItem, DragSource2, EventListener, ViewHolderWrapper, TouchListener, CropController {

    /**
     * Cubic curve from (0,0) to (1,1) with control points (0,0) and (0.2,1): motion starts fast
     * and eases into its end. Used for page scrolls, resize animation and background fade-in.
     */
    public static final PathInterpolator PAGE_INTERPOLATOR = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    public final ItemWrapper delegate = new ItemWrapper(this);

    /**
     * dotPaint draws the page indicator; backgroundPaint fills the rounded background when neither
     * blur nor frosted drawable exists.
     */
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sized to the whole view in onSizeChanged; dispatchTouchEvent starts a drag of the stack when
     * a down lands inside its bounds, and dispatchDraw draws it only while canInteract holds.
     */
    public final HighlightDrawable highlight;
    /**
     * A 24dp square at the top-left corner while edit mode shows the delete icon, empty otherwise;
     * getEditDeleteBounds hands out copies.
     */
    public final Rect editDeleteBounds = new Rect();
    public final int dotRadius;
    public final int dotSpacing;
    /**
     * Passed to computeTouchState as the distance a finger must move before a swipe can be
     * recognised.
     */
    public final int touchSlop;
    public final Rect tempBounds = new Rect();
    public ComponentContext controller;
    /**
     * Workspace model used for child lookups, listener registration and removal; set in bind.
     */
    public WorkspaceManager stackStore;
    /**
     * The child entry of item type 5001 found by the last reloadStack, or null when the stack has
     * none.
     */
    public LauncherItemEntity stackPageMeta;
    /**
     * Index of the child shown; updateChildVisibility keeps every other child INVISIBLE.
     */
    public int currentPage;
    /**
     * Page a started scroll is heading to, or -1 when none; cancelPageAnimation leaves it set so a
     * touch release can resume the scroll.
     */
    public int targetPage = -1;
    /**
     * Id whose listener is registered in stackStore; 0 means no registration.
     */
    public long currentStackId;
    /**
     * Down point; computeTouchState measures movement from here against the slop.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Reset to the point where a swipe is recognised, so page offsets start at zero there instead
     * of jumping by the slop distance.
     */
    public float dragStartX;
    public float dragStartY;
    public boolean swiping;
    /**
     * +1 when the swipe heads to the next page, -1 to the previous one, 0 when none is known.
     */
    public int dragDirection;
    /**
     * Inverse of the locked flag from setLocked; gates drag start, highlight drawing and
     * canInteract.
     */
    public boolean interactive;
    public boolean editMode;
    public boolean beingDragged;
    public ValueAnimator pageAnimator;
    public ValueAnimator indicatorAnimator;
    /**
     * 0 to 1; multiplies the alpha of every page dot in dispatchDraw.
     */
    public float indicatorAlpha;

    /**
     * inTransition and resizing both block the stack drag in dispatchTouchEvent until
     * onTransitionStart or onTransitionEnd clear them.
     */
    public boolean inTransition;
    public boolean resizing;
    /**
     * True only for the duration of the resizeAnimator.cancel call in scheduleResize.
     */
    public boolean cancelingResize;
    public ValueAnimator resizeAnimator;
    /**
     * At most one pre-draw listener waits for a scheduled resize; removePreDrawListener drops it.
     */
    public LayoutPassListener preDrawListener;
    public PostedUpdateRunnable pendingResize;
    public int pendingState = 0;
    public ValueAnimator backgroundAnimator;
    /**
     * 0 to 1; scales the background drawn in onDraw. backgroundSuppressed hides only the blur
     * background.
     */
    public float backgroundAlpha;
    public boolean backgroundSuppressed;
    public ViewActionRunnable deferredAction;
    public Drawable editDeleteIcon;
    public VelocityTracker velocityTracker;
    /**
     * Cache keys for blurBackground: updateTheme reuses the drawable only while colour, tint and
     * radius all match these; releaseBlurBackground resets them.
     */
    public int cachedBlurColor = Color.TRANSPARENT;
    public int cachedBlurTint = -1;
    public float cachedBlurRadius = -1f;
    /**
     * Alpha of backgroundPaint's tinted colour; the fade in onDraw scales this value, not full
     * opacity.
     */
    public int backgroundMaxAlpha;
    /**
     * Last value from AppUtils3.getLayoutValue, taken before any fallback in updateTheme.
     */
    public int themeMode = -1;
    /**
     * onDraw prefers blurBackground, then frostedBackground, then the plain rounded rectangle.
     */
    public IconBackground frostedBackground;
    public Drawable blurBackground;
    /**
     * themeRunnable is registered with WallpaperCache by updateTheme; attachPreDrawListener lives
     * only between attach and detach.
     */
    public final ViewActionRunnable themeRunnable = new ViewActionRunnable(this, 2);
    public final PreDrawListener attachPreDrawListener = new PreDrawListener(8, this);

    public WidgetStackView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.highlight = new HighlightDrawable(context);
        this.dotRadius = AppUtils5.dipToPx(3f);
        this.dotSpacing = AppUtils5.dipToPx(12f);
        this.dotPaint.setColor(Color.WHITE);
        this.backgroundPaint.setColor(AppUtils3.applyAccentTint(getContext().getColor(R.color.common_folder_background)));
        this.backgroundMaxAlpha = this.backgroundPaint.getAlpha();
        // A 1x1 grid; each page is added with its own layout params and placed again in onLayout.
        setGridSize(1, 1);
        // Clipping keeps the neighbouring page, translated a full extent aside during a swipe,
        // from drawing outside the stack.
        setClipChildren(true);
        setClipToPadding(true);
        // A ViewGroup skips onDraw unless this is cleared, and onDraw paints the background.
        setWillNotDraw(false);
    }

    @Override
    public int getResizeAxis() {
        // Orientation 1 maps to 0, any other orientation to 1. Example: a horizontal stack whose
        // page reports 1 yields 2, while a page reporting 0 or -1 keeps 0.
        int allowed = getOrientation() == 1 ? 0 : 1;
        View current = getChildAtPage(currentPage);
        Deletable item = current instanceof Deletable ? (Deletable) current : null;
        int childAxis = item == null ? -1 : item.getResizeAxis();
        // The current page may only narrow the stack's own axis, never widen it.
        if (childAxis != 2 && (childAxis == -1 || childAxis == allowed)) {
            return allowed;
        }
        return 2;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public ItemModel getItemModel() {
        return ClampUtils.toItemModel(this);
    }

    @Override
    public int getDragType() {
        return 2;
    }

    @Override
    public int getItemLevel() {
        return 2;
    }

    @Override
    public void bind(ComponentContext controller, LauncherItemEntity meta) {
        // controller and stackStore must be set before reloadStack, which returns early while
        // either is null; when the view is not yet attached, onAttachedToWindow runs the reload.
        this.controller = controller;
        delegate.bind(controller, meta);
        stackStore = LauncherUtils2.getWorkspaceModel(controller, "WidgetStackView.setup", true);
        reloadStack();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setLocked(boolean locked) {
        // Redraw because dispatchDraw shows the highlight only while interactive.
        interactive = !locked;
        invalidate();
    }

    @Override
    public void resetState() {
        delegate.resetDragState();
    }

    @Override
    public void showDropHighlight() {
        // Shrinks the stack to 94% and outlines it with a dashed 2dp semi-transparent white
        // rounded stroke (5dp dashes, 4dp gaps); hideDropHighlight reverses both.
        animate()
                .scaleX(0.94f)
                .scaleY(0.94f)
                .setDuration(180L)
                .start();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(AppUtils5.dipToPx(16f));
        drawable.setStroke(
                AppUtils5.dipToPx(2f),
                0xCCFFFFFF,
                AppUtils5.dipToPx(5f),
                AppUtils5.dipToPx(4f)
        );
        setForeground(drawable);
    }

    @Override
    public void onTransitionStart() {
        // Entering a transition blocks dispatchTouchEvent from starting a stack drag until
        // onTransitionEnd clears inTransition.
        resizing = false;
        inTransition = true;
        beingDragged = false;
    }

    @Override
    public void requestRefresh() {
        ThreadUtils.runOnMain(new ViewActionRunnable(this, 1));
    }

    @Override
    public void onTransitionEnd() {

        resizing = false;
        inTransition = false;
        beingDragged = false;

        // The parent lays the stack out at its span, so its layout is requested; the view's own
        // request is the fallback without a View parent.
        ViewParent parent = getParent();
        if (parent instanceof View view) {
            view.requestLayout();
        } else {

            requestLayout();
        }
    }

    @Override
    public void hideDropHighlight() {
        animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(180L)
                .start();
        setForeground(null);
    }

    @Override
    public boolean isFixed() {
        return false;
    }

    @Override
    public int getType() {
        // ItemModel's page kind: the stack's own kind, the one getDragType gives.
        return getDragType();
    }

    @Override
    public boolean isDragging() {
        // As DockGridLayout: whether the stack's items are interactive.
        return interactive;
    }

    @Override
    public Parcelable getDraggableInfo() {
        return delegate.getDraggableInfo();
    }

    @Override
    public Rect getEditDeleteBounds() {
        // A copy, so callers cannot move the stored bounds.
        return new Rect(editDeleteBounds);
    }

    @Override
    public void onDataChanged() {
        reloadStack();
    }

    @Override
    public GridLayoutInterface getGridLayout() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
    }

    @Override
    public LauncherItemEntity getMetaData() {
        return delegate.item;
    }

    @Override
    public DropSession createGridHelper() {
        return new SelectionController(this);
    }

    @Override
    public void onUnbind() {
        delegate.onUnbind();
    }

    @Override
    public int getItemType() {
        return 9;
    }

    @Override
    public void deleteItem() {
        // Quietly does nothing before bind has set the controller and store.
        ComponentContext controller = this.controller;
        if (controller == null) {
            return;
        }
        WorkspaceManager store = stackStore;
        if (store == null) {
            return;
        }
        LauncherItemEntity meta = getMetaData();
        // The stack's child entry, whose sorted children are the pages; copied so the removal loop
        // and the later callback both see the list as it was.
        LauncherItemEntity page = ApkSigningBlockVerifier.findEntryWithCode5001(store, meta);
        List<LauncherItemEntity> children = page == null
                ? Collections.emptyList()
                : new ArrayList<>(store.getChildrenSorted(page.id));
        // Each page entry is removed through FutureUtil.removeItem before the rows are deleted.
        for (LauncherItemEntity child : children) {
            FutureUtil.removeItem(controller, child, "WidgetStackController.deleteStack");
        }
        // Deletion list order: pages, then the stack's child entry, then the stack itself.
        List<LauncherItemEntity> removed = new ArrayList<>(children);
        if (page != null) {
            removed.add(page);
        }
        removed.add(meta);
        AppUtils4.flushPending();
        // Once the rows are gone the entries, the page and the stack leave the index (its
        // listeners drop the views).
        HomeMetadataRepository.deleteAll(removed, () -> ThreadUtils.runOnMain(() -> {
            for (LauncherItemEntity child : children) {
                store.remove(child.id);
            }
            if (page != null) {
                store.remove(page.id);
            }
            store.remove(meta.id);
        }));
    }

    /** The delete dialog's remove (Deletable.delete) runs the stack's removal and takes its view off its page. */
    @Override
    public void delete() {
        deleteItem();
        detachView();
    }

    @Override
    public boolean trySetSpan(int width, int height) {
        LauncherItemEntity meta = getMetaData();
        // Returns false when unbound or when the requested span equals the stored one, so nothing
        // is laid out again.
        if (meta == null || (Math.round(((int) meta.spanH)) == width && Math.round(((int) meta.spanV)) == height)) {
            return false;
        }
        ViewParent parent = getParent();
        // Without a grid parent there is no placement to check, so the span is applied and
        // reported accepted.
        if (!(parent instanceof AlignGridContainer gridParent)) {
            setSpan(width, height);
            return true;
        }
        // Read before applyLayout, which changes delegate.item, so a refusal can restore it.
        int previousWidth = Math.round(((int) delegate.item.spanH));
        int previousHeight = Math.round(((int) delegate.item.spanV));
        // The new span is applied with the flag false, unlike setSpan, and the drop handler is
        // asked to place the stack at its screen; refusal puts the previous span back. Example: a
        // 2x2 stack asked for 4x2 where it does not fit returns to 2x2 and yields false.
        delegate.applyLayout(width, height, false);
        Stack<View> stack = new Stack<>();
        stack.add(this);
        boolean accepted = ((BaseLauncherActivity) controller).launcherHost
                .touchController.touchState.dropHandler.dropAtIndex(gridParent, meta.screen, stack);
        if (!accepted) {
            delegate.applyLayout(previousWidth, previousHeight, false);
        }
        return accepted;
    }

    @Override
    public void restoreState(Parcelable state) {
        delegate.setDraggableInfo(state);
    }

    @Override
    public void setSpan(int width, int height) {
        delegate.applyLayout(width, height, true);
    }

    /** The stack keeps no preview of its own; resetBounds lays it out at its span again. */
    @Override
    public void discardChanges() {
    }

    @Override
    public void resetBounds() {
        onTransitionEnd();
    }

    /** Takes the span (columns, rows) and saves the row with it, as applyLayout does a cell. */
    @Override
    public boolean applyGridSize(Integer rows, Integer columns) {
        LauncherItemEntity meta = delegate.item;
        // Computed before setSpan, so it compares against the old span. Note the argument order:
        // columns become the width. The row is committed whether or not the span changed.
        boolean changed = Math.round(meta.spanH) != columns || Math.round(meta.spanV) != rows;
        CropController.super.setSpan(columns, rows);
        if (getParent() instanceof AlignGridContainer grid) {
            setLayoutParams(AnalyticsLogger.createLayoutParams(meta, grid.getGridConfig(), null));
        }
        delegate.commitItem();
        return changed;
    }

    @Override
    public void scheduleResize(int width, int height, AppController callback, boolean keepGridPositions, Runnable runnable) {
        // Sizes are kept at least 1 pixel.
        int targetWidth = Math.max(1, width);
        int targetHeight = Math.max(1, height);

        // A running resize is cancelled with cancelingResize raised, so its listeners see that the
        // cancel came from here.
        if (resizeAnimator != null) {
            cancelingResize = true;
            resizeAnimator.cancel();
            cancelingResize = false;
            resizeAnimator = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof View view) {
            view.requestLayout();
        } else {

            requestLayout();
        }
        // Only one pending resize can wait for a frame; the previous listener is dropped before
        // the new one is set.
        removePreDrawListener();

        PostedUpdateRunnable target = new PostedUpdateRunnable(this, callback, runnable);
        pendingResize = target;

        ViewTreeObserver observer = getViewTreeObserver();
        // A dead observer cannot take listeners, so the resize is posted to the view's queue
        // instead.
        if (!observer.isAlive()) {
            post(new DispatchRunnable9(this, targetWidth, targetHeight, target, 4));
            return;
        }

        // The resize starts on the next pre-draw, after the layout requested above; invalidate
        // makes sure that frame comes.
        preDrawListener = new LayoutPassListener(this, targetWidth, targetHeight, target);
        observer.addOnPreDrawListener(preDrawListener);
        invalidate();
    }

    @Override
    public void resizeLayout(int width, int height) {
        int targetWidth = Math.max(1, width);
        int targetHeight = Math.max(1, height);
        // Nothing to do when the view already has the clamped size.
        if (getWidth() == targetWidth && getHeight() == targetHeight) {
            return;
        }
        // Marks the stack as resizing, which blocks the stack drag in dispatchTouchEvent until a
        // transition clears it.
        resizing = true;
        layoutResized(getLeft(), getTop(), targetWidth, targetHeight);
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public void onThemeChanged() {
        updateTheme();
        reloadStack();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (drawable == blurBackground || drawable == frostedBackground) {
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        return drawable == blurBackground
                || drawable == frostedBackground
                || super.verifyDrawable(drawable);
    }

    public void layoutResized(int left, int top, int width, int height) {
        // Lays the view out directly at the given origin, bypassing the parent's layout pass; the
        // posted invalidate redraws on the next animation frame as well.
        layout(left, top, left + Math.max(1, width), top + Math.max(1, height));
        invalidate();
        postInvalidateOnAnimation();
    }

    public void updateChildVisibility() {
        for (int index = 0; index < getChildCount(); index++) {
            // INVISIBLE keeps hidden pages laid out so a swipe can show them without a layout
            // pass.
            getChildAt(index).setVisibility(index == currentPage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public CropArea getWidgetSpec(int availableWidth, int availableHeight, int totalColumns, int totalRows) {
        List<SizeSpec> specs = new ArrayList<>();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof GridCellView calculator) {
                CropArea area = calculator.getWidgetSpec(availableWidth, availableHeight,
                        totalColumns, totalRows);
                specs.add(new SizeSpec(area.left, area.top));
            } else if (child instanceof Deletable deletable && deletable.getMetaData() != null) {
                LauncherItemEntity itemMeta = deletable.getMetaData();
                specs.add(new SizeSpec(Math.round(((int) itemMeta.spanH)), Math.round(((int) itemMeta.spanV))));
            }
        }
        SizeSpec[] elementSpecs = specs.toArray(new SizeSpec[0]);
        int childMinWidth = 1;
        int childMinHeight = 1;
        for (SizeSpec elementSpec : elementSpecs) {
            if (elementSpec != null) {
                childMinWidth = Math.max(childMinWidth, elementSpec.width);
                childMinHeight = Math.max(childMinHeight, elementSpec.height);
            }
        }
        int stackMinWidth = Math.max(1, availableWidth);
        int stackMinHeight = Math.max(1, availableHeight);
        return new CropArea(Math.min(childMinWidth, stackMinWidth),
                Math.min(childMinHeight, stackMinHeight), stackMinWidth, stackMinHeight, 6);
    }

    @Override
    public Parcelable createDragInfo() {
        // Snapshot of the stack at full scale, carried with the metadata as the drag payload.
        Bitmap snapshot = AnimUtils.captureBitmap(this, 1.0f);
        return new ImageHolder(9, new BitmapItem(getMetaData(), snapshot));
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        delegate.setEditMode(editMode);
        // The delete icon is loaded on every switch into edit mode and dropped on leaving it.
        editDeleteIcon = editMode
                ? NumberUtils.getDrawable(getContext(), R.drawable.ic_delete_edit)
                : null;
        if (this.editMode && editDeleteIcon != null) {
            int size = AppUtils5.dipToPx(24f);
            editDeleteBounds.set(0, 0, size, size);
            editDeleteIcon.setBounds(editDeleteBounds);
        } else {
            editDeleteBounds.setEmpty();
        }
        // Edit mode unlocks the stack, so in edit mode the highlight is drawn and a down can start
        // a stack drag.
        setLocked(!editMode);
        invalidate();
    }

    public LauncherItemEntity getStackPageMeta() {
        return stackPageMeta;
    }

    public void scrollToPage(int requestedPage) {
        // Any running scroll stops first; the new animation picks up the translations and scales
        // the pages were left at.
        cancelPageAnimation();
        int fromPage = currentPage;
        int maxPage = Math.max(0, getChildCount() - 1);
        // The request is clamped to existing pages; with no children it becomes 0.
        int toPage = Math.max(0, Math.min(maxPage, requestedPage));
        View fromView = getChildAtPage(fromPage);
        View toView = getChildAtPage(toPage);
        float fromOffset = fromView == null ? 0f
                : getOrientation() == 1
                ? fromView.getTranslationX() : fromView.getTranslationY();
        float toOffset = toView == null ? 0f
                : getOrientation() == 1
                ? toView.getTranslationX() : toView.getTranslationY();
        float fromScaleX = fromView == null ? 1f : fromView.getScaleX();
        float fromScaleY = fromView == null ? 1f : fromView.getScaleY();
        float toScaleX = toView == null ? 1f : toView.getScaleX();
        float toScaleY = toView == null ? 1f : toView.getScaleY();
        float extent = Math.max(1, getOrientation() == 1
                ? getWidth() : getHeight());
        // The outgoing page leaves by one full extent, opposite to the direction of travel.
        float fromTarget = toPage > fromPage ? -extent : extent;
        // Fraction of the distance still to travel, 0 to 1. Example: width 400, current page
        // dragged to -100, moving to the next page: target -400, remaining |−400−(−100)|/400 =
        // 0.75, so 150 + 120 = 270 ms. Snapping back from 60px: remaining 0.15, so 30 + 120 = 150
        // ms.
        float remaining = Math.min(1f,
                Math.max(0f, Math.abs((fromPage == toPage ? 0f : fromTarget) - fromOffset) / extent));
        int duration = Math.round(remaining * 200f);
        // Set before the animation starts so a touch that cancels it can resume the same page on
        // release.
        targetPage = toPage;
        pageAnimator = ValueAnimator.ofFloat(0f, 1f);
        pageAnimator.setDuration(duration + 120L);
        pageAnimator.setInterpolator(PAGE_INTERPOLATOR);
        pageAnimator.addUpdateListener(new PageScrollListener(this, fromView, fromPage, toPage,
                fromOffset,
                fromScaleX,
                fromScaleY,
                fromTarget,
                toView,
                toOffset,
                toScaleX, toScaleY));
        pageAnimator.addListener(new PageScrollEndListener(this, toPage, fromPage));
        pageAnimator.start();
    }

    public View getChildAtPage(int index) {
        // Null for negative or out-of-range indexes, which lets callers pass -1 or use an empty
        // stack.
        return index < 0 || index >= getChildCount() ? null : getChildAt(index);
    }

    public void cancelPageAnimation() {
        if (pageAnimator != null) {
            // targetPage is left as is; onInterceptTouchEvent uses it to finish an interrupted
            // scroll.
            pageAnimator.cancel();
            pageAnimator = null;
        }
    }

    public void setPageOffset(View view, float offset) {
        // Orientation 1 is horizontal; any other value moves pages vertically.
        if (getOrientation() == 1) {
            view.setTranslationX(offset);
        } else {
            view.setTranslationY(offset);
        }
    }

    /**
     * Puts every page back to untranslated, unscaled and opaque; callers follow it with
     * updateChildVisibility.
     */
    public void resetChildTransforms() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.setTranslationX(0f);
            child.setTranslationY(0f);
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setAlpha(1f);
        }
    }

    public void animateIndicatorAlpha(float target, long duration, long delay) {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        // Starts from the current alpha, so a fade that interrupts another continues without a
        // jump; fading out gets its own interpolator.
        indicatorAnimator = ValueAnimator.ofFloat(indicatorAlpha, target);
        indicatorAnimator.setDuration(duration);
        indicatorAnimator.setStartDelay(delay);
        if (target == 0f) {
            indicatorAnimator.setInterpolator(InterpolatorFactory.getInterpolator(1f));
        }
        indicatorAnimator.addUpdateListener(new FrameUpdateListener(29, this));
        indicatorAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a down can start a stack drag, and only while the stack is interactive, bound, not
        // resizing and not in a transition.
        if (event != null
                && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && canInteract()
                && !resizing
                && !inTransition
                && resizeAnimator == null
                && controller != null
                && getMetaData() != null) {
            float touchX = event.getX();
            float touchY = event.getY();
            // The highlight covers the whole view, so in practice any down inside the stack passes
            // this test.
            if (highlight.bounds.contains(touchX, touchY)
                    && getParent() instanceof AlignGridContainer gridParent) {
                ItemModel container = gridParent;
                // Edit mode on the delegate is turned off and the stack locked for the drag's
                // duration.
                beingDragged = true;
                delegate.setEditMode(false);
                setLocked(true);
                HapticUtils.vibrate(10L, 170);
                Rect sharedRect = AnimUtils.scratchRect;
                int[] location = new int[2];
                getLocationInWindow(location);
                AppContainer.instance.get(ObservableHolder.class).store.register(this);
                ((BaseLauncherActivity) controller).launcherHost.touchController.touchState.mode = 6;
                // Drag source: window position, the grid's cell size, the stack's size, the
                // distance from the touch to the bottom-right corner, and the grid's column and
                // row counts.
                ViewBounds sourceDragBounds = new ViewBounds(
                        new Point(location[0], location[1]),
                        container.getGridLayout().getCellWidth(),
                        container.getGridLayout().getCellHeight(),
                        getWidth(), getHeight(),
                        getWidth() - event.getX(), getHeight() - event.getY(),
                        container.getGridLayout().getGridCol(),
                        container.getGridLayout().getGridRow());
                ((LocalWindowManager) ((BaseLauncherActivity) controller).getLauncherModel()
                        .moduleFactory)
                        .dispatchOperation(new WindowContainerChange(16, 9, 1,
                                new OverlayEvent(1, sourceDragBounds)));
                // Pages snap back to rest so the dragged stack shows only the current page.
                cancelPageAnimation();
                targetPage = -1;
                resetChildTransforms();
                updateChildVisibility();
                // Consuming the down keeps the pages from seeing this gesture.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // A down stops any page animation; returning false lets the pages receive the
                // touch while the stack watches the movement.
                cancelPageAnimation();
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragStartX = touchStartX;
                dragStartY = touchStartY;
                swiping = false;
                dragDirection = 0;
                return false;
            }
            case MotionEvent.ACTION_MOVE -> {
                GridLayoutDesc touchState = computeTouchState(event);
                // When computeTouchState reports a swipe, the stack takes over the gesture from
                // here, so later events arrive in onTouchEvent.
                if (touchState.columns == 3) {
                    swiping = true;
                    // The drag origin moves to the recognition point and a fresh velocity tracker
                    // starts with this event; dots and background fade in.
                    dragStartX = event.getX();
                    dragStartY = event.getY();
                    dragDirection = touchState.rows;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    animateIndicatorAlpha(1f, 120L, 0L);
                    animateBackgroundAlpha(1f, 140L, 0L);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap or cancel that interrupted a scroll resumes it towards the same page.
                if (!swiping && targetPage >= 0) {
                    scrollToPage(targetPage);
                    return false;
                }
                if (!swiping) {
                    // Otherwise the dots fade out after an 800 ms delay.
                    animateIndicatorAlpha(0f, 350L, 800L);
                }
                return false;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                cancelPageAnimation();
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragStartX = touchStartX;
                dragStartY = touchStartY;
                // Claiming the down here makes later moves arrive when no page took the touch.
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                // Same recognition as in onInterceptTouchEvent, for gestures that reach the stack
                // directly.
                if (!swiping) {
                    GridLayoutDesc touchState = computeTouchState(event);
                    swiping = touchState.columns == 3;
                    dragDirection = touchState.rows;
                    if (swiping) {
                        dragStartX = event.getX();
                        dragStartY = event.getY();
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                        animateIndicatorAlpha(1f, 120L, 0L);
                        animateBackgroundAlpha(1f, 140L, 0L);
                    }
                } else if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                // Until a swipe is recognised, moves are handled as ordinary view touches.
                if (!swiping) {
                    return super.onTouchEvent(event);
                }
                float drag = getOrientation() == 1
                        ? event.getX() - dragStartX : event.getY() - dragStartY;
                View current = getChildAtPage(currentPage);
                if (current == null) {
                    return true;
                }
                // A negative drag (finger moving towards the start edge) brings in the next page,
                // a positive one the previous page.
                int direction = drag < 0f ? 1 : -1;
                int adjacentPage = currentPage + direction;
                // Past the first or last page only the current page moves, and dragDirection keeps
                // its last value.
                boolean outOfBounds = adjacentPage < 0 || adjacentPage >= getChildCount();
                float extent = Math.max(1, getOrientation() == 1
                        ? getWidth() : getHeight());
                // Past the first or last page the swipe is damped.
                setPageOffset(current, outOfBounds ? drag * 0.28f : drag);
                if (!outOfBounds) {
                    View adjacent = getChildAt(adjacentPage);
                    adjacent.setVisibility(View.VISIBLE);
                    // Example: horizontal, width 400, drag -100: the next page sits at 300,
                    // progress 0.25, shrink 0.0375, so the incoming page scales to 0.8875 and the
                    // current one to 0.9625.
                    float progress = Math.min(1f, Math.abs(drag) / extent);
                    setPageOffset(adjacent, drag + (direction > 0 ? extent : -extent));
                    float shrink = progress * 0.14999998f;
                    float scale = 0.85f + shrink;
                    adjacent.setScaleX(scale);
                    adjacent.setScaleY(scale);
                    current.setScaleX(1f - shrink);
                    current.setScaleY(1f - shrink);
                    dragDirection = direction;
                }
                return true;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                boolean click = event.getActionMasked() == MotionEvent.ACTION_UP;
                // Velocity is in pixels per second along the stack's axis, 0 when no tracker
                // exists.
                float velocity = 0f;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = getOrientation() == 1
                            ? velocityTracker.getXVelocity()
                            : velocityTracker.getYVelocity();
                }
                View current = getChildAtPage(currentPage);
                // With no page there is nothing to settle; the dots fade and the tracker is freed.
                if (current == null) {
                    animateIndicatorAlpha(0f, 350L, 800L);
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    return swiping;
                }
                float extent = Math.max(1, getOrientation() == 1
                        ? getWidth() : getHeight());
                float drag = getOrientation() == 1
                        ? current.getTranslationX() : current.getTranslationY();
                // A flick is at least 300dp per second. Since dragDirection +1 pairs with a
                // negative drag, oppositeFlick means a flick towards the adjacent page and
                // sameFlick a flick back towards the current page.
                boolean fast = Math.abs(velocity) >= AppUtils5.dipToPx(300f);
                boolean oppositeFlick = fast && dragDirection * velocity < 0f;
                boolean sameFlick = fast && velocity * dragDirection > 0f;
                int target = currentPage;
                // The page changes only on UP, with a known direction, no flick back, and either a
                // drag of at least 22% of the extent or a flick forward. Example: width 400, drag
                // -60 (15%) with a fast leftward flick moves to the next page; drag -100 (25%)
                // with a fast flick back stays. CANCEL always settles on the current page.
                if (click && dragDirection != 0 && !sameFlick
                        && (Math.abs(drag) >= extent * 0.22f || oppositeFlick)) {
                    target = Math.max(0, Math.min(getChildCount() - 1, currentPage + dragDirection));
                }
                // The target is animated from wherever the drag left the pages.
                scrollToPage(target);
                swiping = false;
                dragDirection = 0;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return swiping;
            }
            default -> {
                return super.onTouchEvent(event);
            }
        }
    }

    public GridLayoutDesc computeTouchState(MotionEvent event) {
        // When the current page is a GridCellView, it is asked which axis its own movement since
        // its down resolves to; the result is stored in its hitZone and marks nestedHor when it
        // matches the stack's orientation.
        int orientation = getOrientation();
        View current = getChildAtPage(currentPage);
        boolean nestedHor = false;
        if (current instanceof GridCellView hor) {
            float localX = event.getX() - hor.getLeft();
            float localY = event.getY() - hor.getTop();
            int edge = hor.resolveResizeAxis(localX - (hor.downX), localY - (hor.downY));
            hor.hitZone = edge;
            nestedHor = orientation == 1
                    ? edge == 0 || edge == 2
                    : edge == 1 || edge == 2;
        }
        // Movement from the down point, passed with the slop and whether earlier and later pages
        // exist; callers read the result's columns as the swipe decision and its rows as the
        // direction.
        float dx = event.getX() - touchStartX;
        float dy = event.getY() - touchStartY;
        return UiUtils.computeSnapTarget(new LabelLayout(orientation, nestedHor, dx, dy, touchSlop,
                currentPage > 0, currentPage + 1 < getChildCount()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(attachPreDrawListener);
        // The theme is set before the pages are rebuilt; this reload also covers a bind that
        // happened before attachment.
        updateTheme();
        reloadStack();
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(attachPreDrawListener);
        // The listener goes and the id is zeroed, so the next reloadStack registers again.
        if (stackStore != null && currentStackId != 0L) {
            stackStore.removeListener(currentStackId, this);
        }
        currentStackId = 0L;
        cancelPageAnimation();
        targetPage = -1;
        removePreDrawListener();
        if (resizeAnimator != null) {
            resizeAnimator.cancel();
            resizeAnimator = null;
        }
        // Its pre-draw listener was just removed, so the pending resize is run here instead.
        if (pendingResize != null) {
            pendingResize.run();
        }
        resizing = false;
        inTransition = false;
        beingDragged = false;
        if (deferredAction != null) {
            removeCallbacks(deferredAction);
            deferredAction = null;
        }
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
            indicatorAnimator = null;
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
            backgroundAnimator = null;
        }
        resetChildTransforms();
        // Alphas restart at zero, so after reattach the dots and background stay hidden until a
        // swipe fades them in.
        indicatorAlpha = 0f;
        backgroundAlpha = 0f;
        backgroundSuppressed = false;
        updateChildVisibility();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        releaseBlurBackground();
        super.onDetachedFromWindow();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the pages, so dots, highlight and delete icon lie on top.
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        // Dots appear only with two or more pages while indicatorAlpha is above zero.
        if (childCount > 1 && indicatorAlpha > 0f) {
            int drawAlpha = Math.round(indicatorAlpha * 255f);
            dotPaint.setAlpha(drawAlpha);
            boolean horizontal = getOrientation() == 1;
            // A horizontal stack centres a row one spacing above the bottom; otherwise a column is
            // centred one spacing from the right edge. Example: 3 pages with 12dp spacing span
            // 24dp, so the first dot sits at (width − 24dp) / 2.
            float span = (childCount - 1) * dotSpacing;
            float startX = horizontal ? (getWidth() - span) / 2f : getWidth() - dotSpacing;
            float startY = horizontal ? getHeight() - dotSpacing : (getHeight() - span) / 2f;
            for (int index = 0; index < childCount; index++) {
                // The current page's dot is opaque, the others 120 of 255, both scaled by
                // indicatorAlpha.
                dotPaint.setAlpha(Math.round((index == currentPage ? 255 : 120) * indicatorAlpha));
                canvas.drawCircle(horizontal ? index * dotSpacing + startX : startX,
                        horizontal ? startY : index * dotSpacing + startY,
                        dotRadius, dotPaint);
            }
        }
        if (canInteract()) {
            highlight.draw(canvas);
        }
        if (editDeleteIcon != null) {
            editDeleteIcon.draw(canvas);
        }
    }

    public boolean isBlurSupported() {
        // Cross-window blur exists from Android 12 and needs the window, so older systems and
        // detached views report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !isAttachedToWindow()) {
            return false;
        }
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            return windowManager != null && windowManager.isCrossWindowBlurEnabled();
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        int width = Math.max(1, w);
        int height = Math.max(1, h);
        // The highlight always spans the whole view, at least 1 pixel each way.
        highlight.setBounds(0, 0, width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After the base layout each page is placed again, centred in the stack.
        super.onLayout(changed, left, top, right, bottom);
        LauncherItemEntity meta = getMetaData();
        if (meta == null) {
            return;
        }
        // Cell size is the stack size divided by the stored span. Example: a 4x2 stack of 800x400
        // has 200x200 cells; a 2x2 page becomes 400x400 at left 200, top 0.
        int spanX = Math.max(1, Math.round(((int) meta.spanH)));
        int spanY = Math.max(1, Math.round(((int) meta.spanV)));
        int cellW = Math.max(1, getWidth() / spanX);
        int cellH = Math.max(1, getHeight() / spanY);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            LauncherItemEntity childMeta = child instanceof Deletable item ? item.getMetaData() : null;
            // Pages without metadata take the stack's whole span.
            int childSpanX = childMeta == null ? spanX : Math.max(1, Math.round(((int) childMeta.spanH)));
            int childSpanY = childMeta == null ? spanY : Math.max(1, Math.round(((int) childMeta.spanV)));
            if (child instanceof GridCellView calculator) {
                GridLayoutDesc spec = UiUtils.computeCellSize(spanX, spanY,
                        calculator.getWidgetSpec(spanX, spanY, cellW, cellH));
                // For a GridCellView the computed size replaces the page's span only when its
                // scrollable flag is set.
                if (spec.scrollable) {
                    childSpanX = spec.columns;
                    childSpanY = spec.rows;
                }
            }
            // Pages never exceed the stack's own size.
            int childWidth = Math.min(getWidth(), childSpanX * cellW);
            int childHeight = Math.min(getHeight(), childSpanY * cellH);
            int childLeft = (getWidth() - childWidth) / 2;
            int childTop = (getHeight() - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    /** The workspace changed the stack's entries (the page container reloadStack listens on). */
    @Override
    public void onEvent() {
        // Listener calls are moved to the main thread before the views are rebuilt.
        ThreadUtils.runOnMain(this::reloadStack);
    }

    public void reloadStack() {
        // Rebuilding needs a bound controller, store and metadata and an attached view;
        // onAttachedToWindow retries otherwise.
        if (controller == null || stackStore == null || getMetaData() == null || !isAttachedToWindow()) {
            return;
        }
        // Children are about to be replaced, so no scroll may keep running against old views.
        cancelPageAnimation();
        targetPage = -1;
        StackCore core = ItemFactory.readStackCore(getMetaData());
        LauncherItemEntity stack = null;
        // The first child entry of item type 5001 under the stack's item holds the pages.
        for (LauncherItemEntity item : (List<LauncherItemEntity>) stackStore.getChildrenSorted(getMetaData().id)) {
            if (item.itemType == 5001) {
                stack = item;
                break;
            }
        }
        long nextStackId = stack == null ? 0L : stack.id;
        // The listener follows the entry: when its id changes the old one is dropped and the new
        // one registered; 0 means none.
        if (currentStackId != nextStackId) {
            if (currentStackId != 0L) {
                stackStore.removeListener(currentStackId, this);
            }
            currentStackId = nextStackId;
            if (nextStackId != 0L) {
                stackStore.addListener(nextStackId, this);
            }
        }
        stackPageMeta = stack;
        // Without that entry the stack is empty and page 0 is selected.
        if (stack == null) {
            removeAllViews();
            currentPage = 0;
            return;
        }
        containerData = stack;
        List<LauncherItemEntity> stackMetas = stackStore.getChildrenSorted(stack.id);
        // The page is the saved core.size clamped to the existing pages. Example: a saved 5 with
        // three entries gives 2; no entries give 0.
        currentPage = Math.min(Math.max(0, core.size), Math.max(0, stackMetas.size() - 1));
        // Existing views are kept by metadata id so pages that are still present survive the
        // rebuild; new entries come from the item factory, and entries it cannot create are
        // skipped.
        HashMap<Long, Deletable> oldViews = new HashMap<>();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof Deletable item && item.getMetaData() != null) {
                oldViews.put(item.getMetaData().id, item);
            }
        }
        removeAllViews();
        List<Deletable> elements = new ArrayList<>();
        for (LauncherItemEntity itemMeta : stackMetas) {
            Deletable existing = oldViews.get(itemMeta.id);
            Deletable created = existing == null
                    ? ((BaseLauncherActivity) controller).getWorkspace().getLauncherItemFactory().createItem(itemMeta)
                    : existing;
            if (created != null) {
                elements.add(created);
            }
        }
        for (Deletable element : elements) {
            GridLayoutParams params = new GridLayoutParams(-1,
                    -1,
                    MetricsValues.create(0, 1f, 1),
                    MetricsValues.create(0, 1f, 1));
            addViewWithParams(element.asView(), params);
        }
        relayout();
        // New and reused pages start untransformed, with only the current one visible.
        resetChildTransforms();
        updateChildVisibility();
        requestLayout();
        invalidate();
    }

    @Override
    public Parcelable saveState() {
        return AnalyticsLogger.captureState(this);
    }

    public int getOrientation() {
        // Read from the metadata on every call; "horizontal" gives 1, any other value, null
        // included, gives 2.
        String orientation = ItemFactory.readStackCore(getMetaData()).orientation;
        return "horizontal".equals(orientation) ? 1 : 2;
    }

    public boolean canInteract() {
        // Inside a DockGridLayout with its dock enabled, the dock must also be active.
        return interactive && (!(getParent() instanceof DockGridLayout dock)
                || !dock.dockEnabled || dock.isDockActive());
    }

    public void removePreDrawListener() {
        if (preDrawListener == null) {
            return;
        }
        ViewTreeObserver observer = getViewTreeObserver();
        // A dead observer rejects removals, so the field is only cleared then.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = null;
    }

    public void animateResize(int targetWidth, int targetHeight, PostedUpdateRunnable target) {
        // A target that has already run is not animated.
        if (target.ran) {
            return;
        }
        int startLeft = getLeft();
        int startTop = getTop();
        int startWidth = Math.max(1, getWidth());
        int startHeight = Math.max(1, getHeight());
        // The start frame is saved in the target; right and bottom hold the start width and
        // height, not edges.
        target.left = startLeft;
        target.top = startTop;
        target.right = startWidth;
        target.bottom = startHeight;
        target.pending = true;
        AppController callback = target.callback;
        // The view is laid out at the target size at once and the callback told the size; the
        // animator then drives intermediate frames from start to target over 180 ms.
        layoutResized(startLeft, startTop, targetWidth, targetHeight);
        callback.setTargetSize(targetWidth, targetHeight);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        resizeAnimator = animator;
        animator.setDuration(180L);
        animator.setInterpolator(PAGE_INTERPOLATOR);
        animator.addUpdateListener(new ResizeUpdateListener(this, targetWidth,
                startWidth,
                targetHeight,
                startHeight, startLeft, startTop, callback));
        animator.addListener(new ResizeEndListener(3, this, target));
        animator.start();
    }

    public void updateTheme() {
        boolean supportsBlur = isBlurSupported();
        int mode = AppUtils3.getLayoutValue(getContext(), supportsBlur);
        themeMode = mode;
        // Colour and maximum alpha are recomputed on each call so tint changes reach the fallback
        // background.
        int baseColor = AppUtils3.applyAccentTint(getContext().getColor(R.color.common_folder_background));
        backgroundPaint.setColor(baseColor);
        backgroundMaxAlpha = backgroundPaint.getAlpha();
        float radius = AppUtils5.dipToPx(18f);

        boolean hasBlur = supportsBlur;
        // For layout value 2 a blur drawable is reused while its cache keys match, otherwise
        // rebuilt; if none can be made, the value is computed again as if blur were unsupported.
        if (mode == 2) {
            int sourceColor = backgroundPaint.getColor();
            int blurColor = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(1));
            Drawable next;
            if (blurBackground != null && cachedBlurColor == sourceColor
                    && cachedBlurTint == blurColor && Float.compare(cachedBlurRadius, radius) == 0) {
                next = blurBackground;
            } else {
                releaseBlurBackground();
                next = (Drawable) BackgroundBlur.applyBackgroundBlur(this, sourceColor, blurColor, radius).primary;
                if (next != null) {
                    next.setCallback(this);
                    blurBackground = next;
                    cachedBlurColor = sourceColor;
                    cachedBlurTint = blurColor;
                    cachedBlurRadius = radius;
                }
            }
            if (next == null) {
                mode = AppUtils3.getLayoutValue(getContext(), false);
                hasBlur = false;
            }
        } else {
            releaseBlurBackground();
        }

        // Layout values 3 and 1 get a frosted background; the old one is unhooked from this view
        // before the new one is hooked in.
        boolean useIconBackground = mode == 3 || mode == 1;
        boolean dark = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        IconBackground nextFrosted = useIconBackground
                ? AppUtils3.createBlur(mode, 6, this, radius,
                backgroundPaint.getColor(),
                dark)
                : null;
        if (frostedBackground != null) {
            frostedBackground.setCallback(null);
        }
        if (nextFrosted != null) {
            nextFrosted.setCallback(this);
        }
        frostedBackground = nextFrosted;
        // When no frosted background results and AppUtils3.shouldShowAd allows it, themeRunnable
        // is registered with WallpaperCache.
        if (nextFrosted == null && AppUtils3.shouldShowAd(getContext(), hasBlur)) {
            WallpaperCache.getInstance().addCallback(themeRunnable);
        }
    }

    public void releaseBlurBackground() {
        if (blurBackground != null) {
            blurBackground.setCallback(null);
            // Unhooked before removal so the released drawable can no longer invalidate this view.
            BackgroundBlur.removeBackgroundBlur(blurBackground);
            blurBackground = null;
        }
        // Cache keys are reset so the next updateTheme builds a fresh blur.
        cachedBlurColor = Color.TRANSPARENT;
        cachedBlurTint = -1;
        cachedBlurRadius = -1f;
    }

    public void animateBackgroundAlpha(float target, long duration, long delay) {

        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        // Starts from the current alpha; a fade to zero uses its own interpolator, and the
        // listener is told whether this is the collapse.
        boolean collapse = target == 0f;
        backgroundAnimator = ValueAnimator.ofFloat(backgroundAlpha, target);
        backgroundAnimator.setDuration(duration);
        backgroundAnimator.setStartDelay(delay);
        backgroundAnimator.setInterpolator(collapse
                ? InterpolatorFactory.getInterpolator(1f) : PAGE_INTERPOLATOR);
        backgroundAnimator.addUpdateListener(new BackgroundAlphaListener(this, collapse));
        backgroundAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        View current = getChildAtPage(currentPage);
        if (current != null && current.getWidth() >= getWidth()) {
            current.getHeight();
            getHeight();
        }
        float alpha = backgroundAlpha;
        // The blur background wins whenever present, drawing only while visible and not
        // suppressed.
        if (blurBackground != null) {
            if (alpha > 0f && !backgroundSuppressed) {
                blurBackground.setBounds(0, 0, getWidth(), getHeight());
                blurBackground.setAlpha(Math.round(alpha * 255f));
                blurBackground.draw(canvas);
            }
        } else if (alpha > 0f) {
            // Same 18dp corner radius updateTheme passes to the blur.
            float radius = AppUtils5.dipToPx(18f);
            if (frostedBackground != null) {
                AppUtils3.updateBlurPosition(frostedBackground, this);
                frostedBackground.setBounds(0, 0, getWidth(), getHeight());
                frostedBackground.setAlpha(Math.round(alpha * 255f));
                frostedBackground.draw(canvas);
                // Alphas are restored after drawing so backgroundMaxAlpha stays the paint's own.
                // Example: maximum 200 at backgroundAlpha 0.5 draws with 100.
                frostedBackground.setAlpha(255);
            } else {
                backgroundPaint.setAlpha(Math.round(backgroundMaxAlpha * alpha));
                canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius,
                        backgroundPaint);
                backgroundPaint.setAlpha(backgroundMaxAlpha);
            }
        }
        super.onDraw(canvas);
    }
}
