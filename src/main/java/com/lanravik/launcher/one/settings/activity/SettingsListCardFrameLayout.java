/*
 * Clips this layout's drawing to a rounded rectangle that starts below the spacer height reported
 * by the nearest CollapseRecyclerFrameLayout ancestor. Empty-state children are shifted down by
 * half that height so they stay centered in the part still visible. The offset is recomputed on
 * every draw, so the card follows the spacer as it changes.
 */
package com.lanravik.launcher.one.settings.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

public final class SettingsListCardFrameLayout extends FrameLayout {
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    public final float cornerRadius;

    public SettingsListCardFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.cornerRadius = getResources().getDimension(R.dimen.settings_main_group_card_radius);
    }

    public SettingsListCardFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SettingsListCardFrameLayout(Context context) {
        this(context, null);
    }

    @Override
    public final void draw(Canvas canvas) {
        float topOffset;
        float verticalCenterOffset;
        int height = getHeight();
        View ancestor = this;
        // The walk climbs parents until it finds a CollapseRecyclerFrameLayout. If it reaches a
        // non-View parent first, the offset is 0 and the whole card shows.
        while (true) {
            ViewParent parent = ancestor.getParent();
            if (!(parent instanceof View)) {
                topOffset = 0.0f;
                break;
            }
            ancestor = (View) parent;
            if (ancestor instanceof CollapseRecyclerFrameLayout) {
                topOffset = ((CollapseRecyclerFrameLayout) ancestor).getSpacerHeight(this);
                break;
            }
        }
        // The offset is capped at the view height: with height 300 and spacer 400 the clip is
        // empty and empty states move down by 150.
        float clampedTop = Math.min(height, topOffset);
        verticalCenterOffset = clampedTop / 2.0f;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Empty states are matched by tag or by either of two ids. Translation is set only
            // when it differs, so steady draws do not reassign it.
            if (("settings_list_card_empty_state".equals(child.getTag()) || child.getId() == R.id.locked_apps_empty_state || child.getId() == R.id.picker_empty_state) && child.getTranslationY() != verticalCenterOffset) {
                child.setTranslationY(verticalCenterOffset);
            }
        }
        this.clipRect.set(0.0f, clampedTop, getWidth(), getHeight());
        this.clipPath.reset();
        Path clip = this.clipPath;
        RectF rect = this.clipRect;
        float radius = this.cornerRadius;
        // All four corners are rounded, including the top edge at the offset line.
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // Saving and restoring the canvas keeps the clip from affecting whatever draws after this
        // view.
        int saveCount = canvas.save();
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

}
