package layout;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import grid.GridConfigProvider;

/** Lays out a dna home item's icon and label inside its cell (a ConstraintLayout item view). */
public final class ItemLayoutHelper {
    private ItemLayoutHelper() {
    }

    /** The icon (or its frame) is size square, placed at the vertical bias of the cell. */
    public static void applyIconLayout(View view, float verticalBias, int size) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        lp.verticalBias = verticalBias;
        view.setLayoutParams(lp);
    }

    /** The label takes the lines it may show, no taller than the cell's room under the icon. */
    public static void applyLabelLayout(TextView label, float verticalBias, int cubeHeight, int iconSize, int maxLines) {
        label.setMaxLines(maxLines);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setMaxHeight(Math.max(0, cubeHeight - iconSize));
    }

    /** The icon frame's rounded background: a light veil while pressed, clear otherwise. */
    public static Drawable createBackground(boolean pressed) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(GridConfigProvider.getInstance().getCornerRadius());
        drawable.setColor(pressed ? 0x33FFFFFF : 0);
        return drawable;
    }

    /** The item's picture container sits at the vertical bias, its corners rounded to radius. */
    public static void applyCorners(View container, float verticalBias, final int radius) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).verticalBias = verticalBias;
            container.setLayoutParams(params);
        }
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        container.setClipToOutline(true);
    }

    /** The item's label in the text colour, as many lines as it may show, ellipsized. */
    public static void applyLabelStyle(TextView label, float verticalBias, int textColor, int radius, int maxLines) {
        label.setTextColor(textColor);
        label.setMaxLines(maxLines);
        label.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** The pressed ripple drawn over an item's picture, inside its rounded corners. */
    public static Drawable createForeground() {
        return new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, createBackground(true));
    }

    /** A widget's content takes width x height, placed at the vertical bias of its cells. */
    public static void layoutContent(View content, float verticalBias, int width, int height) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) content.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.verticalBias = verticalBias;
        content.setLayoutParams(lp);
    }

    /** A widget's label spans its width under the content, as many lines as it may show. */
    public static void layoutLabel(TextView label, float verticalBias, int cellsHeight, int width, int maxLines) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.width = width;
        label.setLayoutParams(lp);
        label.setMaxLines(maxLines);
        label.setEllipsize(TextUtils.TruncateAt.END);
    }
}
