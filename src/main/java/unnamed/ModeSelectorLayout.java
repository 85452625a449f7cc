/*
 * Lays out the items of a LauncherModeSelectorView. Each child's rectangle comes from
 * LauncherModeSelectorView.computeItemBounds, using the child index, the selector's expanded flag,
 * containerWidth and gridMetrics. onMeasure and onLayout compute the same bounds, so each child is
 * measured to exactly the size it is later placed at. containerWidth must be set before measuring
 * for expanded bounds and width to be correct.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;

public final class ModeSelectorLayout extends ViewGroup {
    /**
     * Set from outside and read on every measure and layout pass. It stays 0 until set.
     */
    public int containerWidth;
    public final LauncherModeSelectorView selectorView;

    public ModeSelectorLayout(LauncherModeSelectorView launcherModeSelectorView, Context context) {
        super(context);
        this.selectorView = launcherModeSelectorView;
        // Children may draw outside this layout's bounds, for example while they animate past
        // their slot.
        setClipChildren(false);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            RectF rectFComputeItemBounds = LauncherModeSelectorView.computeItemBounds(i5, this.selectorView.expanded, this.containerWidth, this.selectorView.gridMetrics);
            getChildAt(i5).layout(Math.round(rectFComputeItemBounds.left), Math.round(rectFComputeItemBounds.top), Math.round(rectFComputeItemBounds.right), Math.round(rectFComputeItemBounds.bottom));
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Starts at 0, so a layout with no children measures to a height of 0.
        float dimension = 0.0f;
        float dimension2 = 0.0f;
        for (int i3 = 0; i3 < getChildCount(); i3++) {
            RectF rectFComputeItemBounds = LauncherModeSelectorView.computeItemBounds(i3, this.selectorView.expanded, this.containerWidth, this.selectorView.gridMetrics);
            // The size is taken from rounded edges,
            // the same way onLayout places the child.
            getChildAt(i3).measure(View.MeasureSpec.makeMeasureSpec(Math.round(rectFComputeItemBounds.right) - Math.round(rectFComputeItemBounds.left), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Math.round(rectFComputeItemBounds.bottom) - Math.round(rectFComputeItemBounds.top), View.MeasureSpec.EXACTLY));
            dimension2 = Math.max(dimension2, rectFComputeItemBounds.right);
            dimension = Math.max(dimension, rectFComputeItemBounds.bottom);
        }
        // When expanded, the width is the whole container. When collapsed, it is the rightmost
        // edge plus one spacing: a right edge of 180.4 with spacing 8 gives round(188.4) = 188.
        // The parent's measure specs are not consulted.
        setMeasuredDimension(this.selectorView.expanded ? this.containerWidth : Math.round(dimension2 + this.selectorView.gridMetrics.spacing), Math.round(dimension));
    }
}
