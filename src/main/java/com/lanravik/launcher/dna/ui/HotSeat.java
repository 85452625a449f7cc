/*
 * Dock container that sits along the bottom, left or right edge of a FrameLayout parent, draws a
 * background drawable behind its icons, and slides off and back along that edge. setAtBottom,
 * setAtLeft and setAtRight record the edge in position and rewrite the layout params. updateBounds
 * then derives the drawable's bounds and iconAreaSize from grid and screen metrics, and
 * getDockSize, getDockBounds and computePreviewOffset read those results back. updateBounds runs
 * again on the first pre-draw pass, after a wallpaper change and whenever the window becomes
 * visible, so the bounds follow current values. animateHide and animateShow share the view's
 * property animator and its end listener through slideAnimator.
 */
package com.lanravik.launcher.dna.ui;

import com.lanravik.core.utils.ColorUtil;

import result.DelResult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.List;

import screen.ScreenMetrics;
import anim.Interpolators;
import debug.DebugConfig;
import drag.DragManager;
import grid.GridConfig;
import grid.GridConfigProvider;
import backdrop.MarginScale;
import screen.ScreenManager;
import com.lanravik.core.utils.Logger;
import page.ScreenConfig;

public class HotSeat extends BaseContainer implements BlurTarget.BlurListener {

    public static boolean sEnabled;
    public Drawable backgroundDrawable;
    /**
     * Width at the bottom, or height at a side, handed to the layout params by the setAt methods;
     * the default -1 equals LayoutParams.MATCH_PARENT, so the dock then spans that side of the
     * parent.
     */
    public int fixedSize = -1;
    /**
     * Scales the background inset in updateBounds: with dock size 100 and icon size 60 the
     * half-gap is 20, so the default 0.5 leaves a 10 px inset.
     */
    public float insetRatio = 0.5f;
    /**
     * Length of the background along the dock's axis (width at the bottom, height at a side),
     * written by updateBounds and used by computePreviewOffset to share space among the icons.
     */
    public int iconAreaSize;
    /**
     * Edge code set by setAtBottom (4), setAtLeft (1) or setAtRight (3); the initial 0 matches
     * none of the isAt checks, so until a setter runs updateBounds takes its side-dock branch and
     * animateHide does nothing.
     */
    public int position;

    /**
     * Last slide started by animateHide; View.animate() returns the view's single animator, so
     * this reference also lets animateShow clear the hide listener before reusing that animator.
     */
    public ViewPropertyAnimator slideAnimator = null;

    public HotSeat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (DebugConfig.DEBUG_BACKGROUND) {
            HotSeat.this.setBackgroundColor(ColorUtil.getBackgroundColor());
        }

        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        backgroundDrawable = getResources().getDrawable(R.drawable.dock_background_a);
        // The listener removes itself on its first call, so bounds are computed once, when the
        // view is about to draw with its laid-out size, and onDraw is enabled from then on.
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (DebugConfig.LOG) {
                            Logger.log("hotSeat_onPreDraw : getWidth " + getWidth());
                        }
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        updateBounds();
                        setWillNotDraw(false);
                        return true;
                    }
                });
        setIndex(0);
    }

    @Override
    public void onWallpaperChanged(Bitmap wallpaper) {
        // Posting moves the swap onto the view's thread; a null wallpaper selects one dock
        // drawable and any bitmap selects the other, and updateBounds then gives the new drawable
        // its bounds, because the static setter only replaces the field.
        post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (wallpaper == null) {
                            setBackgroundDrawable(
                                    HotSeat.this, getResources().getDrawable(R.drawable.dock_background_a));
                        } else {
                            setBackgroundDrawable(
                                    HotSeat.this, getResources().getDrawable(R.drawable.dock_background_b));
                        }
                        updateBounds();
                    }
                });
    }

    /**
     * Number of icons the dock holds, capped at getMaxItemCount(). Returns 0 when the dock group has
     * no pages.
     */
    public int getDockItemCount() {
        // Reads page 0 of the dock config; with no pages the count stays 0.
        ScreenManager screenManager = ScreenManager.getInstance();
        ScreenType type = ScreenType.DOCK;
        int pageCount = screenManager.getConfig(type.type()).getPageCount();
        int realItemCount = 0;
        if (pageCount > 0) {
            // Drag states 3 and 2 count only the items that are not deleted
            if (DragManager.getInstance().getDragState() != 3 && DragManager.getInstance().getDragState() != 2) {
                int size = ScreenManager.getInstance().getConfig(type.type()).getPage(0).getItems().size();
                // Outside those drag states the count is the page size, plus one while the current
                // screen is the dock itself, minus the items DragManager hides: 4 items, the dock
                // as current screen and 1 hidden give 4 + 1 - 1 = 4.
                if (ScreenManager.getInstance().currentScreen != null
                        && ScreenManager.getInstance().currentScreen.getType() == type.type()) {
                    realItemCount = 1;
                }
                realItemCount = size + realItemCount - DragManager.getInstance().getHiddenCount();
            } else {
                List<CommonItemData> list = ScreenManager.getInstance().getConfig(type.type()).getPage(0).getItems();
                for (CommonItemData data : list) {
                    if (data.isDataDeleted()) {
                        continue;
                    }
                    realItemCount++;
                }
            }
        }
        // Capped at the dock column count, so 7 counted items on a 5-column dock report 5.
        return Math.min(realItemCount, getMaxItemCount());
    }

    @Override
    public void onDataChanged() {
        // Children are rebuilt before the base class handles the change.
        refreshChildren();
        super.onDataChanged();
    }

    @Override
    public Context getHostContext() {
        return HotSeat.this.getContext();
    }

    @Override
    public int getMaxItemCount() {
        return GridConfigProvider.getInstance().getDockColumnCount();
    }

    public void setAtBottom(final int margin) {
        position = 4;
        // Width comes from fixedSize and height from the grid's dock size; the side margins are
        // zeroed so values left by setAtLeft or setAtRight don't carry over.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
        flp.width = fixedSize;
        flp.height = GridConfigProvider.getInstance().getDockSize();
        flp.gravity = Gravity.BOTTOM;
        // The margin argument applies only when the app setting enables margins; otherwise the
        // dock sits flush with the edge.
        flp.bottomMargin = AppSettings.getInstance().isMarginEnabled() ? margin : 0;
        if (DebugConfig.LOG) {
            Logger.log("hotSeat_onPreDraw flp.bottomMargin : " + flp.bottomMargin);
        }
        flp.rightMargin = 0;
        flp.leftMargin = 0;
        setLayoutParams(flp);
        // Bounds are recomputed at once because position changed, which can switch updateBounds to
        // its other branch.
        updateBounds();
    }

    public void setAtLeft(final int margin) {
        position = 1;
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
        // Mirror of setAtBottom for the left edge: width is the dock size, height comes from
        // fixedSize, and only leftMargin may be non-zero.
        flp.width = GridConfigProvider.getInstance().getDockSize();
        flp.height = fixedSize;
        flp.gravity = Gravity.LEFT;
        flp.leftMargin = AppSettings.getInstance().isMarginEnabled() ? margin : 0;
        flp.rightMargin = 0;
        flp.bottomMargin = 0;
        setLayoutParams(flp);
        updateBounds();
    }

    public void setAtRight(final int margin) {
        position = 3;
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
        // Same as setAtLeft but pinned right, with only rightMargin possibly non-zero.
        flp.width = GridConfigProvider.getInstance().getDockSize();
        flp.height = fixedSize;
        flp.gravity = Gravity.RIGHT;
        flp.rightMargin = AppSettings.getInstance().isMarginEnabled() ? margin : 0;
        flp.bottomMargin = 0;
        flp.leftMargin = 0;
        setLayoutParams(flp);
        updateBounds();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window becomes visible, the bounds and children are refreshed so they
        // reflect current grid and screen values.
        if (visibility == VISIBLE) {
            updateBounds();
            refreshChildren();
        }
    }

    @Override
    public int getScreenType() {
        return ScreenType.DOCK.type();
    }

    public boolean isAtBottom() {
        return getPosition() == 4;
    }

    public boolean isAtLeft() {
        return getPosition() == 1;
    }

    public boolean isAtRight() {
        return getPosition() == 3;
    }

    /** Whether the dock runs vertically, i.e. sits at the left or right edge (setAtLeft/setAtRight). */
    public boolean isVertical() {
        return isAtLeft() || isAtRight();
    }

    public int getPosition() {
        return position;
    }

    public float getDockSize() {
        // Length along the dock axis, as last set by updateBounds: the background's width at the
        // bottom, its height at a side.
        float dockSize = isAtBottom() ? backgroundDrawable.getBounds().width() : backgroundDrawable.getBounds().height();
        return dockSize;
    }

    public Rect getDockBounds() {
        return backgroundDrawable.getBounds();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is painted only when the user setting allows it; children are drawn after
        // onDraw, so it stays beneath the icons.
        if (UserSettings.getInstance().isBackgroundVisible()) {
            backgroundDrawable.draw(canvas);
        }
        if (DebugConfig.LOG) {
            Logger.log("hotSeat_onDraw");
        }
    }

    public void animateHide() {
        // The hide distance is the dock thickness plus the margin on that edge, so the dock fully
        // clears the screen: dock size 120 with a 16 px bottom margin slides down by 136.
        int dockSize = GridConfigProvider.getInstance().getDockSize();
        // A running slide is cancelled with its listener cleared first, because cancelling still
        // delivers onAnimationEnd and the old listener would set GONE.
        if (slideAnimator != null) {
            slideAnimator.setListener(null);
            slideAnimator = null;
            animate().cancel();
        }

        if (this.isAtBottom()) {
            int margin = AppSettings.getInstance().isMarginEnabled() ? ((FrameLayout.LayoutParams) getLayoutParams()).bottomMargin : 0;
            int translationY = dockSize + margin;
            // The other axis is reset so that a dock moved from a side keeps no horizontal offset.
            setTranslationX(0);
            slideAnimator = animate()
                    .translationY(translationY)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(300);

        } else if (this.isAtLeft()) {
            int margin = AppSettings.getInstance().isMarginEnabled() ? ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin : 0;
            int translationX = dockSize + margin;
            // The left dock moves by a negative amount so it leaves past the left edge; the right
            // dock below moves by a positive one.
            slideAnimator = animate().translationX(-translationX)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(300);
            setTranslationY(0);
        } else if (this.isAtRight()) {
            int margin = AppSettings.getInstance().isMarginEnabled() ? ((FrameLayout.LayoutParams) getLayoutParams()).rightMargin : 0;
            int translationX = dockSize + margin;
            slideAnimator = animate().translationX(translationX)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(300);
            setTranslationY(0);
        }
        if (slideAnimator != null) {
            slideAnimator.setListener(null);
            // The view is set GONE only once the slide ends, so it stays visible during the
            // motion.
            slideAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(GONE);
                }
            });
            slideAnimator.start();
        }
    }

    public void animateShow() {
        // Visibility is restored first so the slide back can be seen; clearing the listener on the
        // shared animator stops a pending hide from setting GONE after this show starts.
        setVisibility(VISIBLE);
        if (slideAnimator != null) {
            slideAnimator.setListener(null);
        }
        // A bottom dock animates translationY back to 0; any other position (left, right or none
        // yet) animates translationX.
        if (this.isAtBottom()) {
            setTranslationX(0);
            animate()
                    .translationY(0)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(300)
                    .start();
        } else {
            setTranslationY(0);
            animate()
                    .translationX(0)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Only replaces the field; callers must run updateBounds afterwards, as onWallpaperChanged
     * does, or the new drawable keeps its own bounds.
     */
    public static void setBackgroundDrawable(HotSeat hotSeat, Drawable drawable) {
        hotSeat.backgroundDrawable = drawable;
    }

    public void updateBounds() {
        // Bottom dock: the background spans the screen width minus half the grid's side spacing
        // and the screen insets, with vertical insets inside the dock height.
        if (isAtBottom()) {
            int top;
            int left;
            int right;
            int bottom;
            if (UserSettings.getInstance().isBlurring()) {
                // Blurred dock: vertical insets derived from a 0.2 share of the free space and the icon padding
                int baseInset = (int) ((GridConfigProvider.getInstance().getDockSize() - GridConfigProvider.getInstance().getIconSize()) * 0.2f);
                float padding = UserSettings.getInstance().getPaddingFactor() * GridConfigProvider.getInstance().getIconSize();
                float baseInsetF = baseInset;
                // The last term is the fraction the int cast dropped from baseInset. Example with
                // dock 100, icon 60 and padding factor 0: baseInset is 8, this value is 100 - 16 -
                // 60 + 8 = 32, ratioInset is 4, so top is 4 and bottom is 24, which the later
                // subtraction from the dock size turns into a bottom edge at 76.
                int bottomInsetExtra = (int) (GridConfigProvider.getInstance().getDockSize() - baseInset * 2 - GridConfigProvider.getInstance().getIconSize()
                        - padding - padding * MarginScale.factor * 2.0f + baseInsetF
                        - ((GridConfigProvider.getInstance().getDockSize() - GridConfigProvider.getInstance().getIconSize()) * 0.2f - baseInsetF));
                int ratioInset = (int) (insetRatio * baseInsetF);
                top = baseInset - ratioInset;
                bottom = bottomInsetExtra - ratioInset * 2;
            } else {
                // Plain dock: equal top and bottom insets. Dock 100 and icon 60 give a half-gap of
                // 20, times insetRatio 0.5 gives 10, so the background runs from 10 to 90.
                float inset = (GridConfigProvider.getInstance().getDockSize() - GridConfigProvider.getInstance().getIconSize()) * 0.5f;
                top = (int) (inset * insetRatio);
                bottom = top;
            }

            left =
                    GridConfig.getInstance().getLeftSpacing() / 2
                            + ScreenMetrics.getInstance().getInset(1);
            right =
                    ScreenMetrics.getInstance().getScreenWidth()
                            - GridConfig.getInstance().getRightSpacing() / 2
                            - ScreenMetrics.getInstance().getInset(3);
            // Up to here bottom held an inset; subtracting it from the dock size turns it into the
            // bottom edge coordinate.
            bottom = GridConfigProvider.getInstance().getDockSize() - bottom;

            backgroundDrawable.setBounds(left, top, right, bottom);
            // iconAreaSize is refreshed together with the bounds so computePreviewOffset sees the
            // current width.
            iconAreaSize = backgroundDrawable.getBounds().width();
        } else {
            // Side dock: the inset across the dock's thickness works as in the plain bottom case,
            // while the length runs from the grid's top inset plus screen inset 2 down to the
            // screen height minus the bottom insets.
            int inset = (int) ((GridConfigProvider.getInstance().getDockSize() - GridConfigProvider.getInstance().getIconSize()) * 0.5f * insetRatio);

            int left = inset;
            int right = GridConfigProvider.getInstance().getDockSize() - inset;
            int top = GridConfig.getInstance().getTopInset() + ScreenMetrics.getInstance().getInset(2);
            int bottom =
                    ScreenMetrics.getInstance().getScreenHeight()
                            - GridConfig.getInstance().getBottomInset()
                            - ScreenMetrics.getInstance().getInset(4);

            backgroundDrawable.setBounds(left, top, right, bottom);
            iconAreaSize = backgroundDrawable.getBounds().height();
        }
        // Clearing the will-not-draw flag makes the framework call onDraw, which paints the
        // background.
        HotSeat.this.setWillNotDraw(false);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
        invalidate();
    }

    public DelResult computePreviewOffset(int index, int count) {
        ScreenConfig pageData = ScreenManager.getInstance().getConfig(ScreenType.DOCK.type()).getPage(0);
        // Counts the children on page 0 of the dock, with the first argument true only in drag
        // state 3.
        int childCount = pageData.getChildCount(DragManager.getInstance().getDragState() == 3, null, 0);
        if (DebugConfig.LOG) {
            Logger.logWithTag("EditPages", "[" + index + "] PageDataTrace preview dock childCount : " + childCount + " pageData.visibleCount() : " + pageData.getVisibleCount());
        }
        // Each icon's slot is the icon area minus the grid's left spacing, split among the
        // children; with no children it falls back to the icon size, so there is no division by
        // zero. An area of 1000, spacing of 40 and 4 children give 240, which minSize then caps at
        // the icon size.
        int iconSize = childCount > 0 ? (iconAreaSize - GridConfig.getInstance().getLeftSpacing()) / childCount : GridConfigProvider.getInstance().getIconSize();
        int minSize = Math.min(iconSize, GridConfigProvider.getInstance().getIconSize());
        // Only the axis the dock runs along gets an offset: x for the bottom dock, y for side
        // docks, and the other stays 0.
        float offsetX = isAtBottom() ? GridConfig.getInstance().computeOffsetX(index, minSize, iconSize) : 0;
        float offsetY = !isAtBottom() ? GridConfig.getInstance().computeOffsetY(index, minSize, iconSize, childCount) : 0;
        return new DelResult(offsetX, offsetY);
    }
}
