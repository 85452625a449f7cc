/*
 * Abstract frame layout for a launcher screen that holds item views. Most calls fan out over the
 * children, acting on each by the listener interfaces it implements, so one view can receive
 * several updates in a pass. Drops are accepted or refused through DropManager, touch points are
 * mapped into ScreenContainer children for hit tests, and index and screen type identify the
 * container in logs and label rules. Subclasses supply the screen type and may change item limits,
 * column count and drop handling.
 */
package com.lanravik.launcher.dna.ui;

import util.ViewHitUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ScreenType;

import debug.DebugConfig;

import dragdrop.ItemDropListener;

import drop.DropManager;

import drag.DropTarget;

import grid.GridConfig;

import gridchild.ScreenContainer;
import itemview.ItemStateListener;
import itemview.ItemLayoutListener;
import itemview.ItemSpanListener;
import itemview.ItemLifecycleListener;
import itemview.ItemVisualListener;

import com.lanravik.core.utils.Logger;

public abstract class BaseContainer extends FrameLayoutInLayout implements ItemDropListener {

    public int fadeState;
    /**
     * Set through setIndex; stays -1 until then and appears in the shaking logs.
     */
    public int index = -1;
    public int dragIndex = 0;

    public BaseContainer(Context context) {
        super(context);
        initLayout();
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * The base offers no drop target: null means nothing here takes the drag.
     */
    public DropTarget findDropTarget(float x, float y, Rect dragObjectViewRect) {
        return null;
    }

    public void onDragMove(float x, float y) {

    }

    @Override
    public boolean acceptItem(CommonItemData sourceData) {
        // A refused source returns false; otherwise the drop is carried out before returning true,
        // so true means it has already happened.
        if (DropManager.getInstance().isBlocked(sourceData, this)) {
            return false;
        }
        DropManager.getInstance().drop(sourceData, this);
        return true;
    }

    /**
     * Walks children from the last, drawn on top, down, skipping GONE views and any that is not a
     * ScreenContainer, and returns the first hit or null.
     */
    public View findChildAtPoint(float x, float y) {
        View child;
        float[] point = ViewHitUtil.obtainPoint();

        // topmost children first
        for (int i = getChildCount() - 1; i >= 0; i--) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (child instanceof ScreenContainer) {
                    point[0] = x;
                    point[1] = y;

                    // map the point into the child's scrolled coordinates
                    point[0] = child.getScrollX() - child.getX() + x;
                    // On both axes the child's position is subtracted and its scroll added: a
                    // child at x 100 scrolled by 40 maps a touch at x 150 to 90.
                    point[1] += child.getScrollY() - child.getY();

                    if (ViewHitUtil.hitTest(child, point[0], point[1])) {
                        return child;
                    }
                }
            }
        }

        return null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Which kind of screen this is, as a ScreenType code (ScreenType.SCREEN.type() and so on). */
    public abstract int getScreenType();

    /**
     * How many items the container takes. Unbounded unless the page sets a limit (a home page its
     * grid capacity, the dock its column count).
     */
    public int getMaxItemCount() {
        return Integer.MAX_VALUE;
    }

    /** The page's column count: the home grid's unless the page has its own. */
    public int getColumnCount() {
        return GridConfig.getInstance().getColumnCount();
    }

    public void onScreenChanged() {
    }

    public final void initLayout() {
        // Forced left-to-right so item positions are not mirrored under right-to-left locales;
        // both constructors call this.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public Bitmap captureBitmap() {
        // The old cache is dropped first so the capture reflects current drawing; the bitmap
        // returned is the view's drawing cache, not a copy.
        destroyDrawingCache();
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
        Bitmap bitmap = getDrawingCache(true);
        setDrawingCacheEnabled(true);
        return bitmap;
    }

    /**
     * Refreshes each child's label, preview and layout params; a child implementing several of the
     * interfaces gets each update.
     */
    public void updateLabels() {
        View child;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            // Label visibility comes from DropManager by this container's screen type and the
            // child's item type.
            if (child instanceof ItemStateListener) {
                ((ItemStateListener) child).setLabelVisibility(DropManager.getInstance().getLabelVisibility(
                        getScreenType(), ((ItemStateListener) child).getItemType().type()
                ));
            }
            if (child instanceof ItemLayoutListener) {
                ((ItemLayoutListener) child).updatePreview(true);
            }
            if (child instanceof ItemSpanListener) {
                ((ItemSpanListener) child).applyLayoutParams();
            }
        }
    }

    /** The container's item views show again (a folder opened over them has closed). */
    public void showIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /** The container's item views hide (a folder opened over them). */
    public void hideIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    /** The container's items changed: it is laid out again. */
    public void onDataChanged() {
        requestLayout();
    }

    /**
     * Redraws previews of layout-listener children and tells visual-listener children their
     * preview state changed.
     */
    public void refreshChildren() {
        View child;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof ItemLayoutListener) {
                ((ItemLayoutListener) child).updatePreview(true);
            }
            if (child instanceof ItemVisualListener) {
                ((ItemVisualListener) child).onPreviewStateChanged();
            }
        }
    }

    /**
     * Ending edit mode refreshes the preview of each layout-listener child.
     */
    public void stopEditing() {
        View child;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof ItemLayoutListener) {
                ((ItemLayoutListener) child).refreshPreview();
            }
        }
    }

    public void startShaking() {
        // Debug-only log of the container index and screen type before the children start.
        if (DebugConfig.DEBUG) {
            Logger.log("+ shaking (index = " + index + ", type = " + ScreenType.convert(getScreenType()) + ")");
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ItemLifecycleListener) {
                ((ItemLifecycleListener) getChildAt(i)).startShaking();
            }
        }
    }

    /**
     * Mirror of startShaking for children implementing ItemLifecycleListener.
     */
    public void stopShaking() {
        if (DebugConfig.DEBUG) {
            Logger.log("- shaking (index = " + index + ", type = " + ScreenType.convert(getScreenType()) + ")");
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ItemLifecycleListener) {
                ((ItemLifecycleListener) getChildAt(i)).stopShaking();
            }
        }
    }
}
