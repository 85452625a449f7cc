/*
 * Lays out a column grid of tile views, plus an optional full-width band view (a folder when it is
 * a MetroFolderView) inserted below a given row, and handles scrolling, edit-mode scaling, drawing
 * and touch routing for them. onMeasure derives the tile unit from the width, rebuilds
 * folderLayout from folderState and computes contentHeight. onLayout then places every child and
 * pushes rows at or after the folder's start row down by the folder height. setTileViews records
 * each surviving tile's on-screen position in previousPositions before requesting layout, and
 * onLayout consumes those entries to slide tiles from their old spot to the new slot. Scrolling
 * runs through a FlingSpringAnimator that works in dp and is converted to pixels by applyScroll.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MetroTileLayout extends ViewGroup {
    /**
     * Full-width view placed between tile rows; it is measured and laid out only while
     * folderLayout is non-null, and when it is a MetroFolderView it receives folderLayout and
     * supplies extra hit-test tiles.
     */
    public View bandView;
    /**
     * Folder that has left bandView and is still playing its closing animation; it remains a child
     * until releaseFolder removes it.
     */
    public MetroFolderView openFolder;
    /**
     * Id of the tile the closing folder came from; onLayout keeps that tile expanded while it is
     * set, and 0 means none.
     */
    public long openFolderTileId;

    /**
     * Stroke paint for the drag ghost outline; its width is set on each draw.
     */
    public final Paint strokePaint;
    /**
     * Only non-null during dispatchDraw, so drawContent must run from inside that call.
     */
    public Canvas currentCanvas;
    public String strokeStyle = "solid";
    /**
     * Negated left edge of the widened clip applied in dispatchDraw when zoomed out, or 0;
     * drawContent translates by it to undo that shift.
     */
    public int canvasOffsetX;

    /**
     * Rebuilt on every measure from folderState and the current tile unit; null when folderState
     * is absent or has no key.
     */
    public FolderLayout folderLayout;
    public GridPacker folderState;
    /**
     * One-shot request for the next onLayout to start the band's expand animation from the tile
     * with bandTileId; cleared there and in closeBand.
     */
    public boolean pendingFolderLookup;
    public boolean animationsEnabled;
    public long bandTileId;
    public boolean editing;
    /**
     * Snapshot taken in setTileViews of whether any old tile was being dragged; onLayout then
     * replays saved positions only for tiles whose slot actually changed.
     */
    public boolean anyTileDragged;

    /**
     * Outline drawn under the children by drawContent, in grid cells; null draws nothing.
     */
    public ForecastEntry dragGhost;

    public final MiscTileHelper renderer = new MiscTileHelper();
    /**
     * Handed to renderer.drawEdgeFades as its callback during dispatchDraw.
     */
    public final DeferredAction4 drawHook = new DeferredAction4(this, 0);

    public ValueAnimator editAnimator;
    /**
     * Last animate flag passed to setEditingAnimated; onLayout uses it when replaying saved
     * positions.
     */
    public boolean animateLayout;

    /**
     * Last seen scroller.updateCount; applyScroll nudges the all-apps button only when this
     * changes.
     */
    public int lastPageIndex;
    public final FlingSpringAnimator scroller = new FlingSpringAnimator();
    /**
     * Time of the previous wheel event; a gap over 180ms starts a new wheel gesture in
     * onGenericMotionEvent.
     */
    public long lastWheelTime;
    public boolean wheelScrollStarted;
    /**
     * Set by flingBy; isAnimatingScroll treats the following second as still scrolling.
     */
    public long lastScrollTime;

    public boolean hasPendingLayout;

    public int maxRowExtent;         // furthest row (in content units) reached by any tile

    public int layoutMode = 1; // 1 = all-apps button below the tiles, 2 = right edge, otherwise left edge

    /**
     * Edit-mode wiggle runs only while this is true, along with editing and window visibility.
     */
    public boolean editorVisible = true;
    public View pressedView;          // child view currently receiving the DOWN event
    public long lastDownId = Long.MIN_VALUE;
    /**
     * Set in onMeasure; getMaxScroll subtracts the view height from it, so the measured size stays
     * the full spec while this drives the scroll range.
     */
    public int contentHeight;         // computed tile content height used by scroll

    public final ArrayList<TileView> tiles = new ArrayList();
    /**
     * Filled by setTileViews and removed entry by entry in onLayout, so each saved position is
     * replayed at most once.
     */
    public final HashMap previousPositions = new HashMap(); // ID -> {X, Y, remaining translation time}
    /**
     * onLayout compares the stored offset with the new one to animate tiles across a folder
     * opening or closing.
     */
    public final HashMap previousIndices = new HashMap(); // ID -> last folder offset
    /**
     * One-shot flag set by closeBand; onLayout reads and clears it to enable the folder-offset
     * compensation branch.
     */
    public boolean needsRelayout;

    // Tiles still playing their removal animation after they left the tile list.
    public final ArrayList removingTiles = new ArrayList();
    /**
     * Keyed by view identity; onViewRemoved posts the matching runnable to the main thread once
     * that child is removed.
     */
    public final IdentityHashMap removalRunnables = new IdentityHashMap();

    /**
     * Curve for the 260ms edit-mode scale animation.
     */
    public final PathInterpolator easeInterpolator = new PathInterpolator(0.22f, 0.61f, 0.36f, 1.0f);
    /**
     * Shown only while tiles is empty, 48dp below the content origin.
     */
    public final TextView emptyLabel;
    public final IconView allAppsButton;
    /**
     * Number of grid columns the width is divided into in onMeasure.
     */
    public int columnCount = 4;
    /**
     * Passed to WindowAlphaHelper.drawAlphaOverlay for translucent tiles.
     */
    public int shadowRadius;
    /**
     * Side of one grid cell in pixels, 0 until the first measure; drawContent skips the ghost
     * while it is 0.
     */
    public float tileUnit;
    public float tileGap;
    /**
     * Pixel x of column 0, set in onMeasure.
     */
    public float contentLeft;

    /**
     * Its top and bottom values are passed to the edge-fade drawing.
     */
    public Insets2 palette = Insets2.DEFAULT;

    /**
     * Creates the two fixed children, emptyLabel and allAppsButton, before any tile or band view
     * is added.
     */
    public MetroTileLayout(Context context) {
        super(context);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Clipping is off so tiles shifted by translation animations and indicator buttons
        // reaching past a tile's bounds still draw.
        setClipChildren(false);
        setClipToPadding(false);

        emptyLabel = new TextView(context);
        emptyLabel.setText(com.lanravik.launcher.R.string.metro_start_empty);
        emptyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        UiUtils.applyFontWeight(emptyLabel, 400);
        emptyLabel.setGravity(Gravity.CENTER);
        emptyLabel.setVisibility(View.GONE);
        addView(emptyLabel);

        allAppsButton = new IconView(context, 2);
        allAppsButton.setClickable(true);
        allAppsButton.setFocusable(true);
        allAppsButton.setContentDescription(context.getString(com.lanravik.launcher.R.string.metro_open_all_apps));
        addView(allAppsButton);

        strokePaint.setStyle(Paint.Style.STROKE);
        // Translucent white outline for the drag ghost.
        strokePaint.setColor(0x66FFFFFF);
    }

    // Draws the drag ghost outline, then the children, into the canvas captured by dispatchDraw.
    public static void drawContent(MetroTileLayout layout) {
        // The save lets the translation below be undone with restoreToCount once children are
        // drawn.
        int save = layout.currentCanvas.save();
        // Cancels the left shift dispatchDraw applies when zoomed out, so the ghost and children
        // draw at their normal positions; e.g. a shift of -56 gives canvasOffsetX 56.
        layout.currentCanvas.translate(layout.canvasOffsetX, 0.0F);
        Canvas canvas = layout.currentCanvas;
        Paint paint = layout.strokePaint;
        ForecastEntry ghost = layout.dragGhost;
        if (ghost != null && layout.tileUnit > 0.0F) {
            float ghostLeft = TileGeometry.cellStart(layout.tileUnit, layout.tileGap, ghost.x, layout.contentLeft);
            // Adds the folder offset so a ghost at or below the folder's start row lines up with
            // the pushed-down tiles.
            float ghostTop = TileGeometry.cellStart(layout.tileUnit, layout.tileGap, layout.dragGhost.y,
                    layout.getContentOrigin()) + layout.folderOffsetFor(layout.dragGhost);
            paint.setStrokeWidth(layout.dpToPx(2.0F));
            canvas.drawRect(ghostLeft, ghostTop,
                    ghostLeft + layout.spanToPixels(layout.dragGhost.width),
                    ghostTop + layout.spanToPixels(layout.dragGhost.height), paint);
        }
        // Children are drawn after the outline, so tiles cover the ghost where they overlap.
        layout.superDispatchDraw(canvas);
        layout.currentCanvas.restoreToCount(save);
    }

    public final float getDensity() {
        // Pixels per dp; the scroller's dp values are converted with this.
        return getResources().getDisplayMetrics().density;
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The columns fill the width between equal 12dp margins, 4dp apart.
        tileGap = dpToPx(4f);
        contentLeft = getPaddingLeft() + dpToPx(12f);
        // Order matters: getContentWidth reads contentLeft, which must be set on the line above.
        // Example at density 3, width 1080, no padding, layoutMode 1: gap 12, contentLeft 36,
        // content width 36, so tileUnit = (1080 - 36 - 36 - 36) / 4 = 243. Math.max keeps it at 0
        // when the width is too small.
        tileUnit = Math.max(0f, (w - contentLeft - getContentWidth() - tileGap * (columnCount - 1)) / columnCount);

        measureChild(emptyLabel, widthMeasureSpec, heightMeasureSpec);
        // Visibility is set during measure so computeContentHeight below already accounts for the
        // empty label.
        emptyLabel.setVisibility(tiles.isEmpty() ? View.VISIBLE : View.GONE);

        // The all-apps button is measured as a fixed 48dp square.
        int size = Math.round(dpToPx(48f));
        allAppsButton.measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));

        // Rebuilt every pass because its geometry depends on tileUnit, which changes with width.
        folderLayout = folderState != null && folderState.hasKey()
                ? createFolderLayout(w, folderState.placements)
                : null;

        maxRowExtent = 0;
        for (TileView child : tiles) {
            MetroTile meta = child.tile;
            if (meta == null) {
                continue;
            }
            maxRowExtent = Math.max(maxRowExtent, meta.row + meta.rowSpan);
            // Each tile is measured exactly to its span: span times tileUnit plus the gaps between
            // the spanned cells.
            child.measure(
                    MeasureSpec.makeMeasureSpec(spanToPixels(meta.columnSpan), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(spanToPixels(meta.rowSpan), MeasureSpec.EXACTLY));
        }

        if (bandView != null && folderLayout != null) {
            if (bandView instanceof MetroFolderView) {
                MetroFolderView folder = (MetroFolderView) bandView;
                folder.folderLayout = folderLayout;
                // forceLayout makes the folder lay out its contents again with the new geometry
                // even if its own size is unchanged.
                folder.forceLayout();
            }
            bandView.measure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(folderLayout.getFolderHeight(), MeasureSpec.EXACTLY));
        }

        // In mode 1 the button sits below the tiles, so its height adds to the content. In other
        // modes it sits beside the grid, so the bottom is whichever is lower: the tile bottom
        // without the 26dp trailing margin computeContentHeight adds, or the button's bottom. Both
        // then add 24dp and bottom padding.
        if (layoutMode == 1) {
            float contentBottom = computeContentHeight() + allAppsButton.getMeasuredHeight();
            contentHeight = Math.round(dpToPx(24f) + contentBottom + getPaddingBottom());
        } else {
            float labelsTop = Math.max(
                    computeContentHeight() - Math.round(dpToPx(26f)),
                    getContentOrigin() + allAppsButton.getMeasuredHeight());
            contentHeight = Math.round(dpToPx(24f) + labelsTop + getPaddingBottom());
        }
        setMeasuredDimension(w, h);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The pivot is kept at the centre so the edit-mode scale shrinks toward the middle.
        setPivotX(getWidth() / 2.0F);
        setPivotY(getHeight() / 2.0F);

        emptyLabel.setVisibility(tiles.isEmpty() ? View.VISIBLE : View.GONE);
        if (emptyLabel.getVisibility() != View.GONE) {
            // Placed 48dp below the grid origin, spanning the content columns;
            // computeContentHeight uses the same 48dp.
            int labelTop = getContentOrigin() + Math.round(dpToPx(48f));
            emptyLabel.layout(
                    Math.round(contentLeft),
                    labelTop,
                    Math.round((right - left) - getContentWidth()),
                    labelTop + emptyLabel.getMeasuredHeight());
        }

        int contentOrigin = getContentOrigin();
        // Mode 1 right-aligns the button to the content's right edge, just below the tile content.
        // Mode 2 places it in a 48dp column at the right padding. Any other mode places it at the
        // left padding. Outside mode 1 its top is the grid origin.
        if (layoutMode == 1) {
            int contentWidth = right - left;
            int labelRight = Math.round(contentWidth - getContentWidth());
            int labelBottom = computeContentHeight();
            allAppsButton.layout(
                    labelRight - allAppsButton.getMeasuredWidth(),
                    labelBottom,
                    labelRight,
                    labelBottom + allAppsButton.getMeasuredHeight());
        } else {
            int labelLeft = layoutMode != 2
                    ? getPaddingLeft()
                    : Math.round(right - left - getPaddingRight() - (layoutMode == 1 ? 0f : dpToPx(48f)));
            allAppsButton.layout(
                    labelLeft,
                    contentOrigin,
                    labelLeft + allAppsButton.getMeasuredWidth(),
                    contentOrigin + allAppsButton.getMeasuredHeight());
        }
        // The flag is read once and cleared, so the compensation below runs only for the layout
        // pass that follows closeBand.
        boolean forceLayout = needsRelayout;
        needsRelayout = false;
        for (TileView child : tiles) {
            MetroTile meta = child.tile;
            if (meta == null) {
                continue;
            }
            long key = meta.id;
            // Non-zero only when the tile starts at or below the folder's start row.
            int offset = folderOffsetFor(meta.toPlacement());

            // Example with unit 243, gap 12, contentLeft 36 and origin 36: column 2, row 1 gives
            // left 255 * 2 + 36 = 546 and top 255 + 36 = 291, plus any folder offset.
            int destLeft = Math.round((tileUnit + tileGap) * meta.column + contentLeft);
            int destTop = Math.round((tileUnit + tileGap) * meta.row + contentOrigin) + offset;

            int oldLeft = child.getLeft();
            int oldTop = child.getTop();
            // Old bounds and laid-out state are read before layout() overwrites them.
            boolean wasLaidOut = child.isLaidOut();
            child.layout(destLeft, destTop, destLeft + child.getMeasuredWidth(), destTop + child.getMeasuredHeight());

            // The tile that opened the current folder, or the one a closing folder came from, is
            // shown in its expanded state.
            boolean isHidden = (folderState != null && folderState.hasKey() && folderState.key == key)
                    || key == openFolderTileId;
            child.setExpanded(isHidden, animationsEnabled);

            // Handle view repositioning & remapping
            float[] savedState = (float[]) previousPositions.remove(key);
            boolean moved = oldLeft != destLeft || oldTop != destTop;
            HashMap prevIdxMap = previousIndices;

            // A dragged tile, or one whose content is still sliding, keeps its own motion and is
            // not remapped.
            boolean interrupted = child.dragging
                    || (child.slideContent && child.contentAnimator != null);
            // When some tile was being dragged, unmoved tiles keep their running translations
            // instead of restarting them.
            boolean remapped = savedState != null && !interrupted && (moved || !anyTileDragged);
            if (remapped) {
                if (child.translateAnimator != null) {
                    child.translateAnimator.cancel();
                    child.translateAnimator = null;
                }
                // Translation is set so the tile first appears at its old on-screen spot, then
                // animates to 0. Example: saved x 300 with new left 546 gives translationX -246.
                // The saved remaining time becomes the duration, or 240ms when none was left.
                float remappedX = savedState[0] - (float) destLeft;
                float remappedY = savedState[1] - (float) destTop;
                child.setTranslationX(remappedX);
                child.setTranslationY(remappedY);
                if (remappedX != 0f || remappedY != 0f) {
                    long duration = (long) savedState[2];
                    boolean animate = animateLayout;
                    if (duration <= 0L) {
                        duration = 240L;
                    }
                    child.animateTranslation(0f, 0f, true, animate, duration);
                }
            } else if (forceLayout && !child.dragging) {
                // Runs after closeBand. It shifts each tile by the change in its folder offset so
                // it stays visually put, then slides it into place. Example: prevOffset 600 and
                // new offset 0 give a delta of 600, so the tile starts 600px lower and moves up.
                // If a translation was still running while the offset changed, its base Y is added
                // so motion continues from where the tile is.
                Integer prevOffsetObj = (Integer) prevIdxMap.get(key);
                int prevOffset = prevOffsetObj != null ? prevOffsetObj : 0;
                boolean offsetUninterrupted = prevOffset != offset
                        && (child.getTranslationRemaining() > 0L);
                float compensatingDelta = (float) (prevOffset - offset)
                        + (offsetUninterrupted ? child.baseTranslationY : 0f);
                if (offsetUninterrupted && child.translateAnimator != null) {
                    child.translateAnimator.cancel();
                    child.translateAnimator = null;
                }
                if (compensatingDelta != 0f) {
                    child.setTranslationY(compensatingDelta);
                    child.animateTranslation(0f, 0f, true, animationsEnabled, 240L);
                } else if (offsetUninterrupted) {
                    child.setTranslationY(0f);
                }
            }

            // Exception: Dragging tiles must maintain their relative offset instead of fighting layout
            if (child.dragging && wasLaidOut && moved) {
                child.setTranslationX(((float) oldLeft + child.baseTranslationX) - (float) destLeft);
                child.setTranslationY(((float) oldTop + child.baseTranslationY) - (float) destTop);
            }

            // Stored for the next pass's offset comparison.
            prevIdxMap.put(key, offset);
        }

        if (bandView != null && folderLayout != null) {
            int folderTop = folderLayout.computeTop(contentOrigin);
            bandView.layout(0, folderTop, bandView.getMeasuredWidth(), folderTop + bandView.getMeasuredHeight());

            TileView sourceTile = null;
            // The expand animation starts only on the first layout after a folder opens, once the
            // band has real bounds.
            if (pendingFolderLookup) {
                sourceTile = findTileById(bandTileId);
            }
            pendingFolderLookup = false;

            if (sourceTile != null && bandView instanceof MetroFolderView) {
                MetroFolderView newFolder = (MetroFolderView) bandView;
                // The animation is captured from the source tile's current visual position,
                // including its base translation.
                FolderTransition expandCurve = newFolder.captureTransition(
                        sourceTile,
                        (float) sourceTile.getLeft() + sourceTile.baseTranslationX,
                        (float) sourceTile.getTop() + sourceTile.baseTranslationY);
                newFolder.startExpandAnimation(expandCurve, sourceTile, animationsEnabled, null);
            }
        }

        FlingSpringAnimator fling = scroller;
        float viewHeight = getViewportHeight();
        fling.setFriction(viewHeight);
        // The scroller works in dp, e.g. contentHeight 3000 and height 2000 at density 3 allow
        // 1000 / 3 ≈ 333.3dp.
        float maxPos = getMaxScroll() / getDensity();
        fling.setBounds(fling.position, maxPos);
        applyScroll();
        // Edit motion depends on which tiles overlap the visible area, which layout just changed.
        updateEditMotion();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling changes which tiles are visible, so edit motion is recomputed.
        updateEditMotion();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Runnable pending = (Runnable) removalRunnables.remove(child);
        if (pending != null) {
            // Posting runs the callback after the current removal has finished rather than inside
            // it.
            ThreadUtils.postToMain(pending);
        }
    }

    // ================================================================
    // Scrolling & Interaction
    // ================================================================
    public final float getViewportHeight() {
        // Inner height in dp, passed to the scroller as its friction argument.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / getDensity();
    }

    /**
     * Moves the scroll position directly by a pixel amount, after refreshing friction and bounds
     * from the current size. When animations are disabled, the scroller is frozen.
     */
    public final void flingBy(int pixels) {
        lastScrollTime = SystemClock.uptimeMillis();
        boolean frozen = AnimatorUtils.isAnimationDisabled(getContext());
        FlingSpringAnimator fling = scroller;
        fling.setFrozen(frozen);
        float viewport = getViewportHeight();
        fling.setFriction(viewport);
        float maxPos = getMaxScroll() / getDensity();
        fling.setBounds(fling.position, maxPos);
        fling.moveBy((float) pixels / getDensity());
        applyScroll();
    }

    /**
     * Velocity arrives in pixels and is converted to dp; a frame is requested only while the
     * scroller still animates.
     */
    public final void startFling(float velocityPixels) {
        float viewport = getViewportHeight();
        scroller.setFriction(viewport);
        float maxPos = getMaxScroll() / getDensity();
        scroller.setBounds(scroller.position, maxPos);
        boolean frozen = AnimatorUtils.isAnimationDisabled(getContext());
        scroller.setFrozen(frozen);
        scroller.fling(velocityPixels / getDensity(), SystemClock.uptimeMillis());
        applyScroll();
        if (scroller.isAnimating()) {
            postInvalidateOnAnimation();
        }
    }

    public final void setScrollOffset(int pixels) {
        // Clamped to [0, max scroll], e.g. -50 becomes 0 and anything past the end becomes
        // getMaxScroll().
        int clamped = Math.max(0, Math.min(pixels, getMaxScroll()));
        float target = (float) clamped / getDensity();
        float max = (float) getMaxScroll() / getDensity();
        scroller.setBounds(target, max);
        applyScroll();
    }

    public final int getMaxScroll() {
        // 0 when the content fits within the view.
        return Math.max(0, contentHeight - getHeight());
    }

    public final boolean isAnimatingScroll() {
        // Also true for one second after the last flingBy, so wheel or drag scrolling counts as
        // active briefly after it stops.
        return scroller.isAnimating()
                || lastScrollTime != 0L
                && SystemClock.uptimeMillis() - lastScrollTime < 1000L;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        long now = SystemClock.uptimeMillis();
        // Advances the scroller each frame and keeps requesting frames until it settles.
        scroller.update(now);
        applyScroll();
        if (scroller.isAnimating()) {
            postInvalidateOnAnimation();
        }
    }

    public final void applyScroll() {
        // Scroll offset is position plus overscroll stretch, in dp. At density 3, position 100 and
        // stretch 5 scroll to 315px.
        float offset = scroller.position + scroller.stretch;
        scrollTo(0, Math.round(getDensity() * offset));
        int currentPage = scroller.updateCount;
        if (lastPageIndex != currentPage) {
            lastPageIndex = currentPage;
            // Only when the scroller's direction is 3 and animations are enabled is the button
            // nudged 5dp for 90ms, mirrored in right-to-left layouts.
            if (scroller.direction == 3
                    && !AnimatorUtils.isAnimationDisabled(getContext())) {
                allAppsButton.animate().cancel();
                float dir = getLayoutDirection() == 1 ? -1.0f : 1.0f;
                allAppsButton.animate()
                        .translationX(dpToPx(5.0f) * dir)
                        .setDuration(90L)
                        .withEndAction(new DeferredAction4(this, 1))
                        .start();
            }
        }
    }

    // ================================================================
    // Zooming & Rendering
    // ================================================================
    @Override
    public final void dispatchDraw(Canvas canvas) {
        currentCanvas = canvas;

        int saveCount = canvas.save();

        int drawableWidth = getWidth();

        float zoom = getScaleX();
        canvasOffsetX = 0;
        // When scaled below 1 the view shows more than its width, so the clip is widened to what
        // the scaled view exposes. Example: width 1000, pivot 500, zoom 0.9 gives left floor(500 -
        // 555.6) = -56 and right ceil(500 + 555.6) = 1056. The drawable width becomes 1112.
        if (zoom > 0f && zoom < 1f) {
            int left = (int) Math.floor((double) (getPivotX() - getPivotX() / zoom));
            int right = (int) Math.ceil((double) (getPivotX() + (getWidth() - getPivotX()) / zoom));

            int top = getScrollY();
            int height = getHeight();
            // Vertically the clip covers exactly the visible scroll window.
            canvas.clipRect(left, top, right, top + height);

            // Shift the composition so the widened area starts at 0 locally
            canvas.translate((float) left, 0f);
            canvasOffsetX = -left;
            drawableWidth = right - left;
        }

        // Edge fades get the widened width and the current scroll so they cover the whole visible
        // area.
        renderer.drawEdgeFades(canvas, drawableWidth, getHeight(), getScrollY(),
                palette.top,
                palette.bottom,
                drawHook);

        canvas.restoreToCount(saveCount);

        // Cleared so drawContent cannot use a canvas after its draw pass.
        currentCanvas = null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Remember which view the gesture will belong to for its whole duration.
            pressedView = findTileViewAt(event.getX(), event.getY());
        }

        // Fall back to standard hit-testing if we aren't over a tile button
        View target = pressedView;
        if (target == null) {
            return super.dispatchTouchEvent(event);
        }

        // Map original touch point into local child coordinates, accounting for scale/position
        float[] pos = mapPointToContent((TileView) target.getParent(), event.getX(), event.getY());
        float localX = pos[0];
        float localY = pos[1];

        // A copy is dispatched so the caller's event keeps its coordinates; the copy is recycled
        // after use.
        MotionEvent child = MotionEvent.obtain(event);
        child.setLocation(localX - (float) target.getLeft(), localY - (float) target.getTop());
        boolean handled = target.dispatchTouchEvent(child);
        child.recycle();

        // The captured view is released at the end of the gesture so the next DOWN hit-tests
        // again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pressedView = null;
        }
        return handled;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only tiles for which isTranslucentWindow returns true take the layered path; the cast
        // below relies on that holding only for TileView children.
        if (!WindowAlphaHelper.isTranslucentWindow(child, strokeStyle)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        TileView tileView = (TileView) child;
        RectF clipBounds = new RectF(0f, 0f, (float) tileView.getWidth(), (float) tileView.getHeight());
        IndicatorView[] buttons = {tileView.topButton, tileView.bottomButton};

        // Union all visible corner indicator boundaries together
        for (IndicatorView indicatorView : buttons) {
            if (indicatorView.getVisibility() == View.VISIBLE) {
                clipBounds.union((float) indicatorView.getLeft(), (float) indicatorView.getTop(),
                        (float) indicatorView.getRight(), (float) indicatorView.getBottom());
            }
        }

        RectF canvasClip = new RectF(clipBounds);
        // The local bounds are mapped through the tile's transform and moved to its position to
        // get the layer rect in this view's coordinates.
        Matrix childMatrix = tileView.getMatrix();
        childMatrix.mapRect(canvasClip);
        canvasClip.offset((float) tileView.getLeft(), (float) tileView.getTop());

        int saved = canvas.saveLayer(canvasClip, null);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.save();

        // A drag-locked tile's overlay has other visible tiles clipped out, so it does not paint
        // over them.
        if (tileView.dragLocked) {
            Iterator iterator = tiles.iterator();
            while (iterator.hasNext()) {
                TileView sibling = (TileView) iterator.next();
                if (sibling != tileView && sibling.getVisibility() == View.VISIBLE && !(sibling.getAlpha() <= 0f)) {
                    Path clipPath = new Path();
                    clipPath.addRect(0f, 0f, (float) sibling.getWidth(), (float) sibling.getHeight(), Path.Direction.CW);
                    clipPath.transform(sibling.getMatrix());
                    clipPath.offset((float) sibling.getLeft(), (float) sibling.getTop());
                    canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
                }
            }
        }

        RectF localMask = new RectF(0f, 0f, (float) tileView.getWidth(), (float) tileView.getHeight());
        // The overlay receives the layer's save count along with the tile-sized mask.
        WindowAlphaHelper.drawAlphaOverlay(canvas, tileView, localMask, saved, shadowRadius);
        return result;
    }

    // ================================================================
    // TILE BEHAVIOR & STATE MUTADORS
    // ================================================================
    public void setOnAllAppsRequested(Runnable callback) {
        // Passing null clears the listener.
        allAppsButton.setOnClickListener(callback != null ? new ClickAction(2, callback) : null);
    }

    public void setOnAddRequested(Runnable callback) {
        emptyLabel.setOnClickListener(callback != null ? new ClickAction(3, callback) : null);
        // The label is clickable only while a callback is set.
        emptyLabel.setClickable(callback != null);
    }

    public final void updateEditMotion() {
        for (TileView tile : tiles) {
            // A tile wiggles only while editing, visible, and overlapping the window from scrollY
            // to scrollY plus height.
            tile.setEditMotionActive(editing
                    && editorVisible
                    && getWindowVisibility() == View.VISIBLE
                    && tile.getBottom() > getScrollY()
                    && tile.getTop() < getScrollY() + getHeight());
        }
        // All folder tiles share one decision based on whether the band itself overlaps the
        // visible window.
        boolean folderActive = editing
                && editorVisible
                && getWindowVisibility() == View.VISIBLE
                && bandView instanceof MetroFolderView
                && bandView.getBottom() > getScrollY()
                && bandView.getTop() < getScrollY() + getHeight();
        if (bandView instanceof MetroFolderView) {
            for (TileView tile : (List<TileView>) ((MetroFolderView) bandView).tiles) {
                tile.setEditMotionActive(folderActive);
            }
        }
    }

    public void setEditorVisible(boolean visible) {
        editorVisible = visible;
        if (!visible) {
            // Hiding the editor finishes animations at their end state.
            cancelAllAnimations();
        }
        updateEditMotion();
    }

    public final void setEditingAnimated(boolean editing2, boolean animate) {
        // The flag is stored before the early return, so onLayout sees the latest value even when
        // the state does not change.
        animateLayout = animate;
        if (this.editing == editing2) return;
        this.editing = editing2;
        if (editing2) {
            // Entering edit mode resets scrolling and the button nudge first.
            resetDragState();
        }
        if (editAnimator != null) editAnimator.cancel();

        setPivotX(getWidth() / 2.0F);
        setPivotY(getHeight() / 2.0F);
        // The animation starts from the current scale, so reversing mid-way continues without a
        // jump; edit mode scales to 0.9 over 260ms.
        float from = getScaleX();
        float to = editing2 ? 0.9f : 1.0f;
        AlphaAnimationUpdate onUpdate = new AlphaAnimationUpdate(from, to, 2, this);
        DeferredAction4 onEnd = new DeferredAction4(this, 2);
        editAnimator = AnimatorUtils.animate(animate, 260L, easeInterpolator, onUpdate, onEnd);
        updateEditMotion();
    }

    public void setEditing(boolean editing2) {
        setEditingAnimated(editing2, AnimatorUtils.isAnimationDisabled(getContext()));
    }

    public final void resetDragState() {
        scroller.reset();
        applyScroll();
        allAppsButton.animate().cancel();
        allAppsButton.setTranslationX(0.0f);
        invalidate();
    }

    public final void cancelAllAnimations() {
        if (editAnimator != null) {
            editAnimator.cancel();
            editAnimator = null;
        }
        // Jumps straight to the final scale for the current editing state.
        setEditScale(editing ? 0.9f : 1.0f);
        // Iterates over a copy so the loop is unaffected if ending an animator changes
        // removingTiles.
        ArrayList pending = new ArrayList(removingTiles);
        for (Iterator iterator = pending.iterator(); iterator.hasNext(); ) {
            TileView tile = (TileView) iterator.next();
            if (tile.removalAnimator != null) tile.removalAnimator.end();
        }
        for (TileView tile : tiles) tile.resetAnimations();
        if (bandView instanceof MetroFolderView) {
            for (TileView tile : (List<TileView>) ((MetroFolderView) bandView).tiles) {
                tile.resetAnimations();
            }
        }
        // Any closing folder is released immediately.
        closeFolder();
    }

    public final void setEditScale(float scale) {
        boolean changed = getScaleX() != scale || getScaleY() != scale;
        setScaleX(scale);
        setScaleY(scale);
        ViewParent parent = getParent();
        if (parent instanceof WidgetPanel) {
            ((WidgetPanel) parent).setClipChildren(scale >= 1.0f);
        }
        if (!changed) {
            return;
        }
        invalidate();
    }

    // Offsets every tile toward its slot in the given placements, or back home when it has none.
    public final void previewPlacements(ForecastSchedule placements, boolean relative, boolean animate) {
        for (TileView tileView : tiles) {
            MetroTile tile = tileView.tile;
            // Dragged tiles are left where the finger holds them.
            if (tile == null || tileView.dragging) {
                continue;
            }
            ForecastEntry entry = placements == null ? null : placements.find(tile.id);
            float dx = 0.0f;
            float dy = 0.0f;
            if (entry != null) {
                // Example: entry x 3 for a tile in column 1 gives dx = 2 * (unit + gap), 510px
                // with unit 243 and gap 12.
                float columnDelta = entry.x - tile.column;
                dx = (tileUnit + tileGap) * columnDelta;
                float rowDelta = entry.y - tile.row;
                dy = (tileUnit + tileGap) * rowDelta;
            }
            tileView.animateTranslation(dx, dy, relative, animate, 240L);
        }
    }

    // ================================================================
    // Data & Layout Setters
    // ================================================================
    public void setFolderState(GridPacker newState) {
        this.folderState = newState;
        // folderLayout is rebuilt only in onMeasure, so a layout pass is required.
        requestLayout();
    }

    public void setDragGhost(ForecastEntry dragGhost) {
        this.dragGhost = dragGhost;
        invalidate();
    }

    /**
     * Returns the live tiles list itself when there are no extra tiles, so callers must not modify
     * the result. Otherwise it returns a new list ordered as main, removing, band folder, then
     * closing folder tiles.
     */
    public final ArrayList getAllTiles() {
        List bandTiles = bandView instanceof MetroFolderView
                ? Collections.unmodifiableList(((MetroFolderView) bandView).tiles)
                : Collections.EMPTY_LIST;
        List openFolderTiles = openFolder != null
                ? Collections.unmodifiableList(openFolder.tiles)
                : Collections.EMPTY_LIST;
        if (removingTiles.isEmpty() && bandTiles.isEmpty() && openFolderTiles.isEmpty()) {
            return tiles;
        }
        ArrayList all = new ArrayList(tiles);
        all.addAll(removingTiles);
        all.addAll(bandTiles);
        all.addAll(openFolderTiles);
        return all;
    }

    public void setTileViews(List<TileView> newTileViews) {
        // Finishes any closing folder before the tile set changes.
        closeFolder();

        // Delivered views are matched by identity, not equals().
        Set delivered = Collections.newSetFromMap(new IdentityHashMap());
        delivered.addAll(newTileViews);
        Set deliveredIds = new HashSet();
        for (TileView tv : newTileViews) {
            if (tv.tile != null) {
                deliveredIds.add(tv.getTileId());
            }
        }

        HashMap updatedPositions = new HashMap();
        boolean batchDragging = false;
        for (TileView t : tiles) {
            // The snapshot is taken before any view is removed below.
            batchDragging |= t.dragging;
        }
        anyTileDragged = batchDragging;
        for (TileView tv : tiles) {
            // True when a different view with this tile's id was delivered, so this view is being
            // replaced rather than deleted.
            boolean exiting = tv.tile != null
                    && deliveredIds.contains(tv.getTileId());
            if (delivered.contains(tv)) {
                // A tile whose content is still sliding gets no saved position and keeps its
                // current motion.
                if (tv.slideContent && tv.contentAnimator != null) {
                    continue;
                }
                // An unconsumed position from an earlier call is kept, so two updates before a
                // layout still animate from the first spot.
                float[] moveState = (float[]) previousPositions.get(tv.getTileId());
                if (moveState != null) {
                    updatedPositions.put(tv.getTileId(), moveState);
                    continue;
                }
                if (tv.isLaidOut()) {
                    // The saved value is the visible position, layout plus base translation, with
                    // the remaining animation time so onLayout can continue at that pace.
                    updatedPositions.put(tv.getTileId(), new float[]{
                            (float) tv.getLeft() + tv.baseTranslationX,
                            (float) tv.getTop() + tv.baseTranslationY,
                            tv.getTranslationRemaining()
                    });
                }
                continue;
            }
            // A tile deleted mid-removal animation passes its icon to the folder it is dropping
            // into and stays a child in removingTiles until the animation ends.
            if (!exiting) {
                ValueAnimator removal = tv.removalAnimator;
                if (removal != null && removal.isRunning()) {
                    TileView folderTile = tv.dropTarget;
                    if (folderTile != null && delivered.contains(folderTile)) {
                        folderTile.setFolderIcon(tv.iconDrawable, tv.dropIndex);
                        folderTile.hiddenIndex = tv.dropIndex;
                        folderTile.invalidate();
                    }
                    // Keep animating removals alive until their animation ends.
                    removingTiles.add(tv);
                    tv.setRemovalEnd(new TaskRunnable13(15, this, tv));
                    continue;
                }
            }
            // A drag-locked tile that was not replaced also leaves its icon on the folder tile it
            // was dropped on before it is removed.
            TileView folderTile = !exiting && tv.dragLocked ? tv.dropTarget : null;
            if (folderTile != null && delivered.contains(folderTile)) {
                folderTile.setFolderIcon(tv.iconDrawable, tv.dropIndex);
            }
            tv.clearFolderPreview();
            removeView(tv);
        }
        // Entries for tiles not carried over are dropped, so a replacement view with the same id
        // starts without a replay.
        previousPositions.clear();
        previousPositions.putAll(updatedPositions);

        tiles.clear();
        tiles.addAll(newTileViews);

        for (Object tv : tiles) {
            // Only views not already attached here are added, so kept views keep their state.
            if (((View) tv).getParent() != this) {
                addView((View) tv);
            }
        }
        requestLayout();
    }

    // ================================================================
    // GEOMETRY CORE
    // ================================================================
    public final float getContentWidth() {
        // The result is (contentLeft - paddingLeft) + paddingRight, plus 48dp in mode 2 and minus
        // 48dp in mode 3. It mirrors the 12dp left margin on the right. It depends on contentLeft,
        // so it is valid only after onMeasure set it.
        float accent = (layoutMode != 3 || layoutMode == 1) ? 0f : dpToPx(48f);
        float padded = contentLeft - (float) getPaddingLeft() - accent + (float) getPaddingRight();
        float rightAccent = (layoutMode != 2 || layoutMode == 1) ? 0f : dpToPx(48f);
        return padded + rightAccent;
    }

    public final int spanToPixels(int span) {
        float unit = (float) span * tileUnit;
        // Passes span times tileUnit and the span - 1 gaps between the spanned cells to
        // MathUtils.spanOffset.
        return MathUtils.spanOffset(span - 1, tileGap, unit);
    }

    public final int getContentOrigin() {
        // Top of row 0: top padding plus the same 12dp margin as the left, minus 48dp in mode 3.
        // At density 3 with no padding this is 36px.
        int paddingTop = getPaddingTop();
        float field = contentLeft - (float) getPaddingLeft();
        float accent = layoutMode != 3 || layoutMode == 1 ? 0f : dpToPx(48f);
        return paddingTop + Math.round(field - accent);
    }

    public final FolderLayout createFolderLayout(int width, List placements) {
        float tu = tileUnit;
        float tg = tileGap;
        float cl = contentLeft;
        float cw = getContentWidth();
        float den = getDensity();
        // folderState must be non-null here; onMeasure calls this only after checking it has a
        // key.
        GridPacker fs = folderState;
        int si = fs.startIndex;
        int sc = fs.spanCount;
        View bv = bandView;
        int nameH = 0;
        if (bv instanceof MetroFolderView) {
            Paint.FontMetricsInt fm = ((MetroFolderView) bv).nameField.getPaint().getFontMetricsInt();
            // The name height spans the font's extreme top and bottom metrics; it stays 0 when the
            // band is not a folder.
            nameH = Math.max(fm.bottom, fm.descent) - Math.min(fm.top, fm.ascent);
        }
        return new FolderLayout(tu, tg, cl, cw, width, den, si, sc, placements, nameH);
    }

    public final int folderOffsetFor(ForecastEntry entry) {
        if (folderLayout != null && folderState != null) {
            int extra = 0;
            // Only rows at or after the folder's start row are pushed down, and only while
            // spanCount is positive; a null entry gets 0.
            if (entry != null && folderState.hasKey()
                    && entry.y >= folderState.startIndex) {
                extra = folderState.spanCount;
            }
            if (extra <= 0) {
                return 0;
            }
            FolderLayout fl = folderLayout;
            // The shift is the folder height minus its base offset, rounded to pixels.
            return Math.round(fl.getFolderHeight() - fl.baseOffset);
        }
        return 0;
    }

    public final int computeContentHeight() {
        // Starts at the origin, so an empty grid still has a content height.
        int bottom = getContentOrigin();
        for (TileView tv : tiles) {
            MetroTile tile = tv.tile;
            if (tile == null) {
                continue;
            }
            float origin = getContentOrigin();
            float rows = tile.row + tile.rowSpan;
            // Bottom of the tile without its trailing gap, e.g. row 3 span 2 with unit 243, gap
            // 12, origin 36 gives 255 * 5 + 36 - 12 = 1299.
            int proposed = Math.round((tileUnit + tileGap) * rows + origin - tileGap);
            bottom = Math.max(bottom, folderOffsetFor(tile.toPlacement()) + proposed);
        }
        if (bandView != null && folderLayout != null) {
            int folderTop = folderLayout.computeTop(getContentOrigin());
            bottom = Math.max(bottom, folderLayout.getFolderHeight() + folderTop);
        }
        int emptyBottom = 0;
        if (emptyLabel.getVisibility() != View.GONE) {
            emptyBottom = getContentOrigin() + Math.round(dpToPx(48f)) + emptyLabel.getMeasuredHeight();
        }
        // A 26dp bottom margin is added to the lowest of tiles, band and empty label.
        return Math.max(bottom, emptyBottom) + Math.round(dpToPx(26f));
    }

    public void setBandView(View view) {
        if (bandView != null) {
            if (bandView instanceof MetroFolderView) {
                MetroFolderView fv = (MetroFolderView) bandView;
                // The old folder's pending edit callback, long press and animation are stopped
                // before it is detached, so none of them run on a removed view.
                fv.nameField.removeCallbacks(fv.editAction);
                fv.cancelPendingLongPress();
                fv.cancelAnimation();
            }
            removeView(bandView);
        }
        bandView = view;
        if (view != null) addView(view);
        requestLayout();
    }

    // Closes the current band; mode 3 plays the folder's closing animation back into its source tile.
    public final void closeBand(int mode) {
        MetroFolderView closing = openFolder;
        // A folder still closing from an earlier call is released first, so at most one folder is
        // closing.
        if (closing != null) {
            closing.cancelAnimation();
            releaseFolder(closing);
        }
        View band = bandView;
        if (band == null) {
            return;
        }
        boolean isFolder = band instanceof MetroFolderView;
        if (isFolder) {
            ((MetroFolderView) band).stopEditing();
        }
        animationsEnabled = AnimatorUtils.isAnimationDisabled(getContext());
        // Makes the next onLayout animate tiles below the band back up by their offset change.
        needsRelayout = true;
        pendingFolderLookup = false;
        TileView closingSourceTile = findTileById(bandTileId);
        if (mode == 3 && isFolder) {
            MetroFolderView currentFolder = (MetroFolderView) band;
            if (closingSourceTile != null && currentFolder.isLaidOut()) {
                FolderTransition closingTransition = currentFolder.captureTransition(
                        closingSourceTile,
                        closingSourceTile.getLeft() + closingSourceTile.baseTranslationX,
                        closingSourceTile.getTop() + closingSourceTile.baseTranslationY);
                // By default the closing run starts from the transition's own start time. While
                // the expand animation is still running, its progress (start offset plus play
                // time) is used instead.
                long clientTime = closingTransition.getStartTime();
                ValueAnimator activeCurveAnimator = currentFolder.animator;
                FolderTransition activeCurveTransition = currentFolder.pendingTransition;
                if (activeCurveAnimator != null && activeCurveTransition != null && !activeCurveTransition.finished) {
                    clientTime = activeCurveTransition.startOffset + activeCurveAnimator.getCurrentPlayTime();
                }

                // The closing folder stays attached as openFolder until its animation ends.
                bandView = null;
                openFolder = currentFolder;
                openFolderTileId = bandTileId;
                currentFolder.setEnabled(false);
                currentFolder.setClickable(false);
                currentFolder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

                for (TileView child : (List<TileView>) currentFolder.tiles) {
                    child.setEnabled(false);
                    child.setClickable(false);
                }

                // Reverse from the point the running animation has reached
                long desiredEndUpTime = closingTransition.getStartTime();
                // Padding is the start time minus clientTime clamped to [0, start time]. With
                // start 300 and progress 120 it is 180; progress 500 gives 0.
                long timeReversalPadding = desiredEndUpTime - Math.max(0L, Math.min(clientTime, desiredEndUpTime));
                currentFolder.startExpandAnimation(new FolderTransition(closingTransition, timeReversalPadding),
                        closingSourceTile, animationsEnabled, new TaskRunnable13(16, this, currentFolder));
            } else {
                // With no source tile or no layout yet, the band is removed without animation.
                setBandView(null);
            }
        } else {
            setBandView(null);
        }
        // The band id is cleared whichever branch ran.
        bandTileId = 0L;
        requestLayout();
    }

    public final void releaseFolder(MetroFolderView folder) {
        // Only the current closing folder is released, so a late callback for an already released
        // folder does nothing.
        if (openFolder != folder) {
            return;
        }
        TileView sourceTile = findTileById(openFolderTileId);
        openFolder = null;
        openFolderTileId = 0L;
        if (sourceTile != null) {
            // The source tile's strip is made fully opaque and collapsed before the folder view is
            // removed.
            sourceTile.setExpandedStripFade(1.0F);
            sourceTile.setExpanded(false, animationsEnabled);
        }
        removeView(folder);
    }

    /**
     * Returns a removing tile still animating into the folder tile with the given id, or null.
     */
    public final TileView findRemovingTileFor(long folderTileId) {
        for (TileView tv : (ArrayList<TileView>) removingTiles) {
            TileView folderTile = tv.dropTarget;
            if (folderTile != null && folderTile.getTileId() == folderTileId) {
                ValueAnimator removal = tv.removalAnimator;
                if (removal != null && removal.isRunning()) {
                    return tv;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the main tiles, returning the first match or null.
     */
    public final TileView findTileById(long tileId) {
        for (TileView tv : tiles) {
            if (tv.getTileId() == tileId) {
                return tv;
            }
        }
        return null;
    }

    public final void closeFolder() {
        // The band folder's animation is cancelled but the band stays attached; only the closing
        // folder is removed.
        if (bandView instanceof MetroFolderView) {
            ((MetroFolderView) bandView).cancelAnimation();
        }
        MetroFolderView folder = openFolder;
        if (folder == null) {
            return;
        }
        folder.cancelAnimation();
        releaseFolder(folder);
    }

    // ================================================================
    // Hit Testing Helpers
    // ================================================================
    public final ArrayList<TileView> getHitTestTiles() {
        // Main tiles come first, then band folder tiles; the live tiles list is returned when the
        // folder is empty.
        if (bandView instanceof MetroFolderView) {
            ArrayList folderTiles = ((MetroFolderView) bandView).tiles;
            if (!Collections.unmodifiableList(folderTiles).isEmpty()) {
                ArrayList list = new ArrayList(tiles);
                list.addAll(Collections.unmodifiableList(folderTiles));
                return list;
            }
        }
        return tiles;
    }

    /**
     * Returns the visible indicator button under the point, not the tile. Drag-locked tiles are
     * skipped, and bounds are half-open.
     */
    public final View findTileViewAt(float localX, float localY) {
        ArrayList hitTiles = getHitTestTiles();
        for (TileView tileView : (ArrayList<TileView>) hitTiles) {
            if (tileView.dragLocked) continue;
            float[] relPos = mapPointToContent(tileView, localX, localY);
            float x = relPos[0];
            float y = relPos[1];
            IndicatorView[] candidates = {tileView.topButton, tileView.bottomButton};
            for (IndicatorView btn : candidates) {
                if (btn.getVisibility() == View.VISIBLE
                        && x >= (float) btn.getLeft() && x < (float) btn.getRight()
                        && y >= (float) btn.getTop() && y < (float) btn.getBottom()) {
                    return btn;
                }
            }
        }
        return null;
    }

    /**
     * Checks only main tiles, in list order, skipping drag-locked ones; the first hit wins.
     */
    public final TileView findTileAt(float localX, float localY) {
        for (TileView tileView : tiles) {
            if (tileView.dragLocked) continue;
            float[] relPos = mapPointToContent(tileView, localX, localY);
            float x = relPos[0];
            if (x >= 0.0f && x < tileView.getWidth()) {
                float y = relPos[1];
                if (y >= 0.0f && y < tileView.getHeight()) {
                    return tileView;
                }
            }
        }
        return null;
    }

    /**
     * Checks only band folder tiles, with no drag-locked skip.
     */
    public final TileView findFolderTileAt(float localX, float localY) {
        if (bandView instanceof MetroFolderView) {
            for (TileView tileView : Collections.unmodifiableList(((MetroFolderView) bandView).tiles)) {
                float[] relPos = mapPointToContent(tileView, localX, localY);
                float x = relPos[0];
                if (x >= 0.0f && x < tileView.getWidth()) {
                    float y = relPos[1];
                    if (y >= 0.0f && y < tileView.getHeight()) {
                        return tileView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts a point in this view's coordinates into the target's local space by walking up its
     * parents. The top level adds scrollY. Each level adds its parent's scroll, subtracts the
     * target's left and top, then applies the inverse of its transform. Example: touch (100, 50)
     * with scrollY 400 on an untransformed tile at (36, 291) gives (64, 159).
     */
    public final float[] mapPointToContent(View target, float localX, float localY) {
        ViewParent targetParent = target.getParent();
        View parent = targetParent instanceof View && targetParent != this
                ? (View) targetParent
                : null;
        float[] coords = parent == null
                ? new float[]{localX, localY + getScrollY()}
                : mapPointToContent(parent, localX, localY);
        if (parent != null) {
            coords[0] += (float) parent.getScrollX();
            coords[1] += (float) parent.getScrollY();
        }
        coords[0] -= (float) target.getLeft();
        coords[1] -= (float) target.getTop();
        Matrix matrix = new Matrix();
        // A non-invertible matrix, such as scale 0, leaves the point untransformed.
        if (target.getMatrix().invert(matrix)) {
            matrix.mapPoints(coords);
        }
        return coords;
    }

    /**
     * False unless the band is a folder; otherwise the folder decides using the point mapped into
     * its own space.
     */
    public final boolean isPointInBand(float localX, float localY) {
        if (!(bandView instanceof MetroFolderView)) return false;

        MetroFolderView folder = (MetroFolderView) bandView;
        float[] mappedCoords = mapPointToContent(folder, localX, localY);
        return folder.hitTestFolder(mappedCoords[0], mappedCoords[1]);
    }

    // Returns the id of the tile whose resize handle is under the point, or 0.
    public final long findTileIdAt(float localX, float localY) {
        for (TileView tv : tiles) {
            if (tv.dragLocked) continue;
            if (tv.canResize()) {
                float[] coordinates = mapPointToContent(tv, localX, localY);
                float px = coordinates[0];
                float py = coordinates[1];
                View button = tv.bottomButton;
                if (!tv.canResize()) {
                    continue;
                }
                // The handle accepts a 44dp square centred on the bottom button, 22dp each way.
                float hitR = tv.dpToPx(22.0f);
                float cx = (float) button.getLeft() + (float) button.getWidth() / 2.0f;
                float cy = (float) button.getTop() + (float) button.getHeight() / 2.0f;
                if (Math.abs(px - cx) <= hitR && Math.abs(py - cy) <= hitR) {
                    return tv.getTileId();
                }
            }
        }
        return 0L;
    }

    // ================================================================
    // Lower-Level System Hooks
    // ================================================================
    @Override
    public final void onDetachedFromWindow() {
        // End callbacks are cleared before the removing tiles are detached, so they do not run on
        // removed views.
        resetDragState();
        List pending = new ArrayList(removingTiles);
        for (Object obj : pending) {
            TileView tile = (TileView) obj;
            tile.setRemovalEnd(null);
            tile.clearFolderPreview();
            removeView(tile);
        }
        removingTiles.clear();
        closeFolder();
        cancelAllAnimations();
        // All animations are stopped before the superclass detach runs.
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
            long now = SystemClock.uptimeMillis();
            // Wheel events more than 180ms apart count as a new gesture.
            if (now - this.lastWheelTime > 180L) {
                this.wheelScrollStarted = false;
            }
            this.lastWheelTime = now;
            // Axis 9 is AXIS_VSCROLL, negated so wheeling down scrolls toward the end; each notch
            // moves 48dp, e.g. 144px at density 3.
            float direction = -event.getAxisValue(9);
            float deltaY = dpToPx(48f) * direction;
            if (deltaY == 0f) {
                return super.onGenericMotionEvent(event);
            }

            // At the start, moving up is blocked; at the end, moving down is blocked.
            boolean atEdge = deltaY < 0f
                    ? scroller.position <= 0f
                    : Math.round(getDensity() * scroller.position) >= getMaxScroll();
            if (atEdge) {
                // At an edge, only the first event of a gesture starts an 800dp overscroll fling
                // in the wheel's direction; later events are consumed silently.
                if (!wheelScrollStarted) {
                    wheelScrollStarted = true;
                    startFling(Math.copySign(dpToPx(800f), deltaY));
                }
                return true;
            }

            resetDragState();
            flingBy(Math.round(deltaY));
            // If scroller.displacement is non-zero after the move, a zero-velocity fling lets the
            // spring settle it.
            if (scroller.displacement != 0.0F) {
                wheelScrollStarted = true;
                startFling(0.0F);
            }
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Lets the static drawContent call ViewGroup's dispatchDraw, which this class overrides.
     */
    private void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
